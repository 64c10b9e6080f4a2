/*
 * Binds one carousel card: the gradient background, title, optional subtitle, text colour, action
 * button and card click, then an optional background image loaded with Picasso. When the image
 * arrives, showImage builds a background bitmap at the card's size. That bitmap is the gradient, a
 * solid colour or a default colour, and it is multiplied or blended with the image. The result
 * gets rounded corners and becomes the card's background. The disposable field holds that
 * composition pipeline so a newer image can discard the older one, and the layout check ensures
 * bitmaps use real dimensions.
 */
package app.carousel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import adapter.BaseViewHolder
import blocks.InfoBlockBinders
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.rxjava3.disposables.Disposable as DisposableFactory
import io.reactivex.rxjava3.core.Single as SingleSync
import ru.syredex.android.common.app.App
import app.ui.ColorUtils
import app.ui.getColorCompat
import app.ui.ignoreError
import app.ui.observeOnMainThreadSingle

class CarouselItemViewHolder(parent: ViewGroup) : BaseViewHolder<CarouselItemVO>(parent) {
    /**
     * Holds the current Picasso callback. Picasso keeps targets only weakly, so this field keeps
     * the callback reachable until the image arrives. It is assigned only when an image URL is
     * present.
     */
    private lateinit var target: Target

    override val layoutId = 2131558839

    /**
     * Repository taken from the application object and handed to the button and click binders.
     */
    private val repository = App.appComponent().analyticsManager()

    private val titleView: TextView = findView(2131363574)
    private val subtitleView: TextView = findView(2131363559)
    private val actionButton: Button = findView(2131362038)

    /**
     * Starts already disposed, so the first dispose() in showImage does nothing. After that it
     * holds the running composition pipeline.
     */
    private var disposable = DisposableFactory.disposed()

    /**
     * Increases with every load and every showImage call; a layout listener composes only while
     * it still matches.
     */
    private var imageGeneration = 0

    override fun bind(item: CarouselItemVO) {

        // Applied first so the card shows its gradient at once; a loaded image later replaces this
        // background.
        InfoBlockBinders.setGradientBackground(
            itemView,
            item.background1,
            item.background2,
            2131166520
        )

        titleView.text = item.title
        bindSubtitle(item.subtitle)
        bindTextColor(item.textColor)

        // Hands the button's text, colours and action, plus the title, holder and repository, to
        // the shared binder.
        InfoBlockBinders.bindActionButton(
            actionButton,
            this,
            repository,
            item,
            item.buttonText,
            item.buttonTextColor,
            item.buttonColor,
            item.buttonAction,
            item.title,
        )

        InfoBlockBinders.bindItemClick(
            this,
            repository,
            item,
            item.title,
            item.action,
        )

        // Started last, once the gradient is in place; any image arrives later through the target
        // and replaces that background.
        loadImage(item.backgroundImage, item.background1, item.background2, item.isBackgroundMultiply)
    }

    /**
     * A null subtitle hides the view with GONE, so it takes no space; otherwise the view is shown
     * with the text.
     */
    private fun bindSubtitle(subtitle: String?) {
        if (subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * Only a non-null colour is applied, to both title and subtitle. A null colour leaves whatever
     * colour the views already have, which for a reused holder is what the last bind set.
     */
    private fun bindTextColor(color: Int?) {
        if (color != null) {
            titleView.setTextColor(color)
            subtitleView.setTextColor(color)
        }
    }

    /**
     * Returns a width-by-height ARGB_8888 bitmap filled with color. On the fresh, fully
     * transparent bitmap, DST_ATOP yields the source colour and alpha unchanged, so 0x80FF0000
     * gives a half-transparent red fill. A width or height of zero or less makes createBitmap
     * throw; inside the pipeline that exception reaches the error handler.
     */
    private fun drawColorBitmap(width: Int, height: Int, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
        paint.color = color
        canvas.drawPaint(paint)

        return bitmap
    }

    /**
     * Only cancels earlier work for a null or blank URL, which leaves the gradient set in bind. The target
     * captures the background parameters so that showImage can build the matching background when
     * the bitmap arrives.
     */
    private fun loadImage(
        url: String?,
        background1: Int?,
        background2: Int?,
        multiply: Boolean?
    ) {
        if (::target.isInitialized) Picasso.get().cancelRequest(target)
        disposable.dispose()
        imageGeneration++
        if (!url.isNullOrBlank()) {

            target = object : Target {
                override fun onBitmapFailed(
                    e: Exception,
                    errorDrawable: Drawable?
                ) {
                    // Load failures go to ignoreError, and the card keeps its gradient background.
                    ignoreError(e)
                }

                // No placeholder is set, so the existing background stays visible while loading.
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapLoaded(
                    bitmap: Bitmap,
                    from: Picasso.LoadedFrom?
                ) {
                    showImage(bitmap, background1, background2, multiply)
                }
            }

            Picasso.get().cancelRequest(target)

            // Picasso resizes the image to the two dimension resources before delivering it to
            // target.
            Picasso.get()
                .load(url)
                .resizeDimen(2131166629, 2131166628)
                .into(target)
        }
    }

    // The background is sized to the view, so it is built only once the view is laid out
    private fun showImage(
        bitmap: Bitmap,
        background1: Int?,
        background2: Int?,
        multiply: Boolean?
    ) {
        // Disposes any previous composition pipeline before this one replaces the field, so the
        // older pipeline's pending result is no longer delivered to the view.
        disposable.dispose()
        val generation = ++imageGeneration
        val v = itemView
        // isLaidOut with no pending layout means width and height are settled; otherwise bitmaps
        // sized now could get stale or zero dimensions.
        if (v.isLaidOut && !v.isLayoutRequested) {
            disposable = SingleSync.just(
                    bitmap
                )
                    .map {
                        // Chooses the background. No background1 gives the default colour, and
                        // background1 alone gives a solid fill. Both give a gradient, with a solid
                        // background1 fill if createGradientBitmap returns null. For example,
                        // background1 blue and background2 null on a 300 by 120 card give a 300 by
                        // 120 solid blue bitmap.
                        var backgroundBitmap: Bitmap? = null

                        if (background1 != null) {
                            if (background2 == null) {
                                backgroundBitmap =
                                    this.drawColorBitmap(
                                        v.width,
                                        v.height,
                                        background1
                                    )
                            } else {
                                backgroundBitmap =
                                    ColorUtils.createGradientBitmap(
                                        v.width,
                                        v.height,
                                        background1,
                                        background2
                                    )

                                if (backgroundBitmap == null) {
                                    backgroundBitmap =
                                        this.drawColorBitmap(
                                            v.width,
                                            v.height,
                                            background1
                                        )
                                }
                            }

                            if (backgroundBitmap == null) {
                                backgroundBitmap =
                                    this.drawColorBitmap(
                                        v.width,
                                        v.height,
                                        context.getColorCompat(
                                            2131099696
                                        )
                                    )
                            }
                        } else {
                            backgroundBitmap =
                                this.drawColorBitmap(
                                    v.width,
                                    v.height,
                                    context.getColorCompat(
                                        2131099696
                                    )
                                )
                        }

                        // Only an explicit true multiplies the image with the background; false or
                        // null blends them instead.
                        if (multiply == true) {
                            ColorUtils.multiplyBitmaps(it, backgroundBitmap)
                        } else {
                            ColorUtils.blendBitmaps(it, context.resources, backgroundBitmap, null)
                        }
                    }
                    .map {
                        // Turns the composed bitmap into a drawable rounded with the same resource
                        // id used in bind. It is observed via observeOnMainThreadSingle and then
                        // set as the view's background; errors go to ignoreError.
                        ColorUtils.createRoundedDrawable(
                            it,
                            context.resources,
                            2131166520
                        )
                    }
                    .observeOnMainThreadSingle()
                    .subscribe({ v.background = it }, { ignoreError(it) })
        } else {
            // Runs the same composition at the next layout change, using the laid-out view's size.
            v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the listener fires only once for this image, not on every
                    // later layout of the card.
                    v.removeOnLayoutChangeListener(this)
                    if (generation != imageGeneration) return

                    // Stored in the field so the next showImage call can dispose it.
                    disposable = SingleSync.just(
                            bitmap
                        )
                            .map {
                                var backgroundBitmap: Bitmap? = null

                                // Same background choice as above: the default colour, a solid
                                // background1, or a gradient with a solid fallback.
                                if (background1 != null) {
                                    if (background2 == null) {
                                        backgroundBitmap =
                                            this@CarouselItemViewHolder.drawColorBitmap(
                                                v.width,
                                                v.height,
                                                background1
                                            )
                                    } else {
                                        backgroundBitmap =
                                            ColorUtils.createGradientBitmap(
                                                v.width,
                                                v.height,
                                                background1,
                                                background2
                                            )

                                        if (backgroundBitmap == null) {
                                            backgroundBitmap =
                                                this@CarouselItemViewHolder.drawColorBitmap(
                                                    v.width,
                                                    v.height,
                                                    background1
                                                )
                                        }
                                    }

                                    if (backgroundBitmap == null) {
                                        backgroundBitmap =
                                            this@CarouselItemViewHolder.drawColorBitmap(
                                                v.width,
                                                v.height,
                                                context.getColorCompat(
                                                    2131099696
                                                )
                                            )
                                    }
                                } else {
                                    backgroundBitmap =
                                        this@CarouselItemViewHolder.drawColorBitmap(
                                            v.width,
                                            v.height,
                                            context.getColorCompat(
                                                2131099696
                                            )
                                        )
                                }

                                // Explicit true multiplies; false or null blends.
                                if (multiply == true) {
                                    ColorUtils.multiplyBitmaps(it, backgroundBitmap)
                                } else {
                                    ColorUtils.blendBitmaps(it, context.resources, backgroundBitmap, null)
                                }
                            }
                            .map {
                                ColorUtils.createRoundedDrawable(
                                    it,
                                    this@CarouselItemViewHolder.context.resources,
                                    2131166520
                                )
                            }
                            .observeOnMainThreadSingle()
                            .subscribe({ v.background = it }, { ignoreError(it) })
                }
            })
        }
    }
}
