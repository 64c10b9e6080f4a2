/*
 * Fills the banner_item layout from a BannerItemVO: texts, close icon, erid label, two action
 * buttons and the body click with analytics, then a background image. The image comes from Picasso
 * into the target field. When it arrives, renderImage blends it with a gradient or solid color
 * bitmap and sets a rounded drawable of the result as the view's background. Because holders are
 * reused, target and disposable carry state across binds: a new bind cancels the pending load, and
 * a new render disposes the previous one. Rendering needs the view's size, so it waits for layout
 * when sizes are not yet final.
 */
package app.banner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import binding.BannerItemBinding
import app.ui.ColorUtils
import app.ui.getColorCompat
import app.ui.ignoreError
import app.ui.observeOnMainThreadSingle
import ui.setImageTint
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import io.reactivex.rxjava3.core.Single as s_2
import adapter.BaseViewHolder
import io.reactivex.rxjava3.disposables.Disposable as c_2
import analytics.AnalyticsManager
import feed.action.InfoAction
import infoblock.bindButton
import infoblock.bindInfoBlock

class BannerItemViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.banner_item

    private val binding = BannerItemBinding.bind(itemView)
    private val dataSource: AnalyticsManager = App.appComponent().analyticsManager()
    /**
     * Kept in a field because Picasso references a Target weakly. It stays uninitialized until the
     * first non-blank URL, hence the isInitialized check in loadImage.
     */
    private lateinit var target: Target
    /**
     * Replaced by each render and disposed at the start of the next, so only the latest render
     * sets the background.
     */
    private var disposable: c_2 = c_2.disposed()

    override fun bind(item: Any) {
        // Throws ClassCastException for anything other than a BannerItemVO.
        bindItem(item as BannerItemVO)
    }

    fun bindItem(item: BannerItemVO) = with(binding) {
        tvTitle.text = item.title
        bindSubtitle(item.subtitle)
        bindTextColor(item.textColor)

        showCloseButton(item.closeColor)
        bindErid(item)

        with(btnMainAction) {
            bindButton(
                this@BannerItemViewHolder,
                dataSource,
                item,
                action = item.mainButtonAction,
                buttonColor = item.mainButtonColor,
                titleText = item.mainButtonText,
                titleColor = item.mainButtonTextColor,
                title = item.title,
                event = if (item.isShown) {
                    // When isShown, a null event stays null, the ignore suffix is appended to a
                    // non-null event, and the exclusions are empty. Otherwise the raw event is
                    // sent with a label map for the main label.
                    item.event.appendString(R.string.analytics_ignore_event_suffix)
                } else {
                    item.event
                },
                excludedActionsForIgnore = if (item.isShown) emptyMap() else createLabelMap(R.string.analytics_label_main)
            )
        }

        with(btnSecondaryAction) {
            bindButton(
                this@BannerItemViewHolder,
                dataSource,
                item,
                action = item.secondaryButtonAction,
                buttonColor = item.secondaryButtonColor,
                titleText = item.secondaryButtonText,
                titleColor = item.secondaryButtonTextColor,
                title = item.title,
                event = if (item.isShown) {
                    // Same rule as the main button, but with the secondary ignore suffix.
                    item.event.appendString(R.string.analytics_ignore_secondary_event_suffix)
                } else {
                    item.event
                },
                excludedActionsForIgnore = if (item.isShown) emptyMap() else createLabelMap(R.string.analytics_label_main)
            )
        }

        // excludedActionsForSave always carries the body label; only the event depends on isShown.
        bindInfoBlock(
            analyticsManager = dataSource,
            viewObject = item,
            title = item.title,
            action = item.action,
            event = if (item.isShown) {
                item.event.appendString(R.string.analytics_saved_ignored_event_suffix)
            } else {
                item.event
            },
            excludedActionsForSave = createLabelMap(R.string.analytics_label_body)
        )

        // item.background1 lands in the parameter named background2, so item.background1 decides
        // between solid and gradient.
        loadImage(item.backgroundImage, item.background1, item.background2, item.isBackgroundMultiply)

        // Tags are matched by prefix, and REGISTRATION_GALMELOR is tested first, so it wins if both
        // prefixes match.
        when {
            item.action.startsWith(InfoAction.REGISTRATION_GALMELOR.action) -> itemView.tag = InfoAction.REGISTRATION_GALMELOR.viewTag
            item.action.startsWith(InfoAction.ADD_DL.action) -> itemView.tag = InfoAction.ADD_DL.viewTag
        }
    }

    /**
     * Returns null for a null receiver; otherwise the string resource text is appended to the
     * receiver.
     */
    private fun String?.appendString(@StringRes event: Int): String? =
            this?.let { this + context.getString(event) }

    /**
     * The close icon appears only when a color is given. A null color hides it with GONE, so it
     * takes no space.
     */
    private fun showCloseButton(closeColor: Int?) = with(binding) {
        closeColor?.let {
            ivClose.setImageTint(it)
            ivClose.visibility = View.VISIBLE
        } ?: run {
            ivClose.visibility = View.GONE
        }
    }

    private fun bindErid(item: BannerItemVO) = with(binding) {
        // The erid label is shown only for non-null text; without a color it keeps its current
        // text color.
        item.eridText?.let { erid ->
            tvErid.visibility = View.VISIBLE
            tvErid.text = erid
            item.eridTextColor?.let {
                tvErid.setTextColor(it)
            }
        }
    }

    private fun bindSubtitle(subtitle: String?) = with(binding) {
        subtitle?.let {
            tvSubtitle.text = subtitle
            tvSubtitle.visibility = View.VISIBLE
        } ?: run { tvSubtitle.visibility = View.GONE }
    }

    /**
     * Null leaves the title and subtitle colors unchanged.
     */
    private fun bindTextColor(textColor: Int?) = with(binding) {
        textColor?.also {
            tvTitle.setTextColor(it)
            tvSubtitle.setTextColor(it)
        }
    }

    /**
     * DST_ATOP over the empty, fully transparent bitmap gives each pixel the source color. For
     * example, an opaque color fills the whole bitmap with that opaque color.
     */
    private fun createColorBitmap(w: Int, h: Int, @ColorInt color: Int): Bitmap {
        val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
        paint.color = color
        canvas.drawPaint(paint)
        return output
    }

    /**
     * Builds a one-entry map, "label" to the resource text.
     */
    private fun createLabelMap(@StringRes label: Int): Map<String, String> = mapOf("label" to context.getString(label))

    private fun loadImage(url: String?, background2: Int?, background1: Int?, isBackgroundMultiply: Boolean?) {
        // A null or blank URL returns before any cancel, so the previous load and background stay
        // as they are.
        if (url.isNullOrBlank()) {
            return
        } else {
            // Cancel the load still pending for the previous item of this holder
            if (::target.isInitialized) {
                Picasso.get().cancelRequest(target)
            }
            // The new target captures this item's colors and multiply flag for renderImage.
            target = object : Target {

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    // Failures are swallowed, so the background stays unchanged.
                    e.ignoreError()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    renderImage(bitmap, background2, background1, isBackgroundMultiply)
                }
            }
            // Scales the image to the banner dimension resources before it reaches onBitmapLoaded.
            Picasso.get().load(url)
                .resizeDimen(R.dimen.banner_image_width, R.dimen.banner_image_height)
                .into(target)
        }
    }

    // Drops the previous background rendering before starting a new one.
    private fun renderImage(bitmap: Bitmap, background2: Int?, background1: Int?, isBackgroundMultiply: Boolean?) {
        disposable.dispose()
        val view = itemView

        // The transformer reads view.width and view.height when it runs. Bitmap.createBitmap
        // throws for zero sizes, which is why it runs only after layout. When both colors are
        // present it builds a gradient; with only the first it builds a solid bitmap; otherwise it
        // uses colorPrimary.
        val transformer = { srcBitmap: Bitmap ->
            // Gradient of both colors, else the first color alone, else the primary color
            var backgroundBitmap = background2?.let { color ->
                background1?.let { ColorUtils.createGradientBitmap(view.width, view.height, color, it) }
                    ?: createColorBitmap(view.width, view.height, color)
            } ?: createColorBitmap(
                view.width, view.height,
                context.getColorCompat(R.color.colorPrimary)
            )
            if (isBackgroundMultiply == true) {
                // A null isBackgroundMultiply is treated like false and takes the overlay branch.
                ColorUtils.multiplyBitmaps(srcBitmap, backgroundBitmap)
            } else {
                ColorUtils.blendBitmaps(srcBitmap, context.resources, backgroundBitmap, null)
            }
        }

        // Laid out with no pending layout request means width and height are final, so the render
        // can start right away.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // The lambdas run the transformer, then round the result with search_dialog_radius,
            // and then set it as the background; errors go to ignoreError.
            disposable = s_2.just(bitmap)
                .map { srcBitmap -> transformer(srcBitmap) }
                .map { dstBitmap -> ColorUtils.createRoundedDrawable(dstBitmap, context.resources, R.dimen.search_dialog_radius) }
                .observeOnMainThreadSingle()
                .subscribe({ view.background = it }, { it.ignoreError() })

        } else {
            // Defers the render until the next layout pass, when sizes are known.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so it renders once; later layout changes
                    // do not re-render.
                    view.removeOnLayoutChangeListener(this)
                    // Same chain as the laid-out branch, stored in disposable so the next render
                    // can dispose it.
                    disposable = s_2.just(bitmap)
                        .map { srcBitmap -> transformer(srcBitmap) }
                        .map { dstBitmap -> ColorUtils.createRoundedDrawable(dstBitmap, context.resources, R.dimen.search_dialog_radius) }
                        .observeOnMainThreadSingle()
                        .subscribe({ view.background = it }, { it.ignoreError() })
                }
            })
        }
    }

    private companion object
}
