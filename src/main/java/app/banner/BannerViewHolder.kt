/*
 * Binds a carousel banner item into a reusable row view. Each part is shown or hidden depending on
 * whether its text or URL is present, and optional colors are applied only when they are set.
 * Clicks on the row or on either button pass the matching action string to the holder's item
 * listener inside a bundle. The background is chosen in this order: image, then two-color
 * gradient, then single tint. Image and gradient need the view's measured size, so they run at
 * once if the view is laid out, or else after the next layout pass. The gradient job lives in one
 * disposable that rebinding and recycling dispose.
 */
package app.banner

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import adapter.BaseViewHolder
import app.binding2.BannerCarouselItemBinding
import app.card.loadImage
import app.ui.ColorUtils
import app.ui.ignoreError
import app.ui.observeOnMainThreadSingle
import app.ui.setBackgroundTint
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import X5.s_2

class BannerViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.living_banner_carousel_2_item

    private val binding = BannerCarouselItemBinding.bind(itemView)
    private val picasso = App.getComponent().picasso()

    /**
     * Kept in a field because Picasso holds targets only weakly, and a local object could be
     * collected before the bitmap arrives.
     */
    private lateinit var target: Target
    /**
     * Starts as already disposed, so the dispose calls in loadGradientBackground and
     * onViewRecycled do nothing harmful before any job exists.
     */
    private var disposable: Disposable = Disposables.disposed()
    /**
     * Layout listener still waiting for the first layout pass, removed when the row is bound again.
     */
    private var layoutListener: View.OnLayoutChangeListener? = null

    override fun bind(item: Any) {
        // Throws ClassCastException for any other item type, so only BannerCarouselItemVO items
        // may be routed to this holder.
        bindItem(item as BannerCarouselItemVO)
    }

    fun getPicasso(): Picasso {
        return picasso
    }

    fun bindItem(item: BannerCarouselItemVO) {
        // The background is bound first. The later steps touch only child views, listeners and the
        // image request, so their order does not affect each other.
        bindBackground(item)
        bindImage(item)
        bindDescription(item)
        bindFootnote(item)
        bindTitle(item)
        bindSubtitle(item)
        bindPrimaryButton(item)
        bindSecondaryButton(item)
        bindItemClick(item)
    }

    private fun bindDescription(item: BannerCarouselItemVO) {
        binding.description.let {
            // Description and footnote share the label colors. When a color is null, the view
            // keeps whatever color it currently has.
            if (item.description != null) {
                if (item.labelTextColor != null) {
                    it.setTextColor(item.labelTextColor!!.toInt())
                }
                if (item.labelBackgroundColor != null) {
                    it.setBackgroundTint(item.labelBackgroundColor!!.toInt())
                }

                it.text = item.description!!
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
    }

    private fun bindFootnote(item: BannerCarouselItemVO) {
        binding.footnote.let {
            if (item.footnote != null) {
                if (item.labelTextColor != null) {
                    it.setTextColor(item.labelTextColor!!.toInt())
                }
                if (item.labelBackgroundColor != null) {
                    it.setBackgroundTint(item.labelBackgroundColor!!.toInt())
                }

                it.text = item.footnote!!
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
    }

    private fun bindTitle(item: BannerCarouselItemVO) {
        binding.title.let {
            if (item.title != null) {
                if (item.titleColor != null) {
                    it.setTextColor(item.titleColor!!.toInt())
                }

                it.text = item.title!!
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
    }

    private fun bindSubtitle(item: BannerCarouselItemVO) {
        binding.subtitle.let {
            if (item.subtitle != null) {
                if (item.subtitleColor != null) {
                    it.setTextColor(item.subtitleColor!!.toInt())
                }

                it.text = item.subtitle!!
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
    }

    private fun bindPrimaryButton(item: BannerCarouselItemVO) {
        binding.mainButton.let {
            if (item.mainButtonText != null) {
                if (item.buttonTextColor != null) {
                    it.setTextColor(item.buttonTextColor!!.toInt())
                }
                if (item.buttonColor != null) {
                    it.setBackgroundTint(item.buttonColor!!.toInt())
                }

                // A fresh listener is set on every bind and captures the current item, so a reused
                // view dispatches the new item's action.
                it.setOnClickListener { view -> onPrimaryClick(item, view) }
                it.text = item.mainButtonText!!
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
    }

    private fun bindSecondaryButton(item: BannerCarouselItemVO) {
        binding.secondaryButton.let {
            if (item.secondaryButtonText != null) {
                // The secondary button reuses the primary button's text and background colors, so
                // both buttons always look alike.
                if (item.buttonTextColor != null) {
                    it.setTextColor(item.buttonTextColor!!.toInt())
                }
                if (item.buttonColor != null) {
                    it.setBackgroundTint(item.buttonColor!!.toInt())
                }

                it.setOnClickListener { view -> onSecondaryClick(item, view) }
                it.text = item.secondaryButtonText!!
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
    }

    private fun bindItemClick(item: BannerCarouselItemVO) {
        // With a null action no row listener is set here, so only the buttons can dispatch.
        if (item.action != null) {
            itemView.setOnClickListener { view -> onItemClick(item, view) }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    private fun onItemClick(item: BannerCarouselItemVO, view: View) {
        dispatchAction(item, item.action)
    }

    private fun onPrimaryClick(item: BannerCarouselItemVO, view: View) {
        dispatchAction(item, item.mainButtonAction)
    }

    private fun onSecondaryClick(item: BannerCarouselItemVO, view: View) {
        dispatchAction(item, item.secondaryButtonAction)
    }

    private fun dispatchAction(item: BannerCarouselItemVO, action: String?) {
        // A null action is ignored, so a button that has text but no action does nothing when
        // tapped.
        if (action != null) {
            // The action travels under the "widget_action" key. Nothing is sent if no listener is
            // set.
            itemClickListener?.invoke(item, bundleOf("widget_action" to action))
        }
    }

    private fun bindBackground(item: BannerCarouselItemVO) {
        // Precedence example: an item with an image URL and both colors gets only the image, and
        // an item with just an end color matches no branch, so the background stays unchanged.
        when {
            // A blank string such as "  " counts as no image and falls through to the color
            // branches.
            !item.backgroundImage.isNullOrBlank() -> loadBackgroundImage(item)
            item.backgroundEndColor != null && item.backgroundStartColor != null ->
                loadGradientBackground(item.backgroundStartColor!!, item.backgroundEndColor!!)
            item.backgroundStartColor != null -> applyBackgroundColor(item.backgroundStartColor!!)
        }
    }

    private fun loadBackgroundImage(item: BannerCarouselItemVO) {
        disposable.dispose()
        clearPendingLayout()
        target = object : Target {
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                e.ignoreError()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                // The loaded bitmap is combined with the black_base_opacity_80 color resource into
                // the row background. A failed load is ignored, and the old background stays.
                itemView.background = ColorUtils.createBackgroundDrawable(bitmap, context, R.color.black_base_opacity_80)
            }
        }

        // The image is resized to the view width, so wait for layout if it is not measured yet
        if (ViewCompat.isLaidOut(itemView) && !itemView.isLayoutRequested) {
            picasso.cancelRequest(target)
            // A height of 0 tells Picasso to keep the aspect ratio: a 2000x1000 image in a
            // 1080-pixel-wide view decodes to 1080x540.
            picasso
                .load(item.backgroundImage)
                .resize(itemView.width, 0)
                .into(target)
        } else {
            // An unmeasured view has width 0, so loading waits until the view reports its first
            // layout.
            val listener = object : View.OnLayoutChangeListener {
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
                    // Removed first so the listener fires only once, and later layout passes do
                    // not start new loads.
                    view.removeOnLayoutChangeListener(this)

                    picasso.cancelRequest(target)
                    picasso
                        .load(item.backgroundImage)
                        .resize(view.width, 0)
                        .into(target)
                }
            }
            layoutListener = listener
            itemView.addOnLayoutChangeListener(listener)
        }
    }

    private fun loadGradientBackground(startColor: Int, endColor: Int) {
        // Disposes any earlier gradient job so that it cannot overwrite the background after a
        // rebind.
        disposable.dispose()
        clearPendingLayout()
        if (::target.isInitialized) {
            picasso.cancelRequest(target)
        }

        val view = itemView
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // The gradient bitmap is sized to the view's current width and height, wrapped with
            // the same overlay color, and delivered on the main thread before it is set as the
            // background. Errors are ignored.
            disposable = s_2.l { ColorUtils.createGradientBitmap(view.width, view.height, startColor, endColor) }
                .o { bitmap -> ColorUtils.createBackgroundDrawable(bitmap, context, R.color.black_base_opacity_80) }
                .observeOnMainThreadSingle()
                .t(
                    Consumer { backgroundDrawable -> view.background = backgroundDrawable },
                    Consumer { error -> error.ignoreError() }
                )
        } else {
            val listener = object : View.OnLayoutChangeListener {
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
                    view.removeOnLayoutChangeListener(this)

                    // Here view is the callback's parameter, the same itemView, now measured, so
                    // its size is valid.
                    disposable = s_2.l { ColorUtils.createGradientBitmap(view.width, view.height, startColor, endColor) }
                        .o { bitmap -> ColorUtils.createBackgroundDrawable(bitmap, context, R.color.black_base_opacity_80) }
                        .observeOnMainThreadSingle()
                        .t(
                            Consumer { backgroundDrawable -> view.background = backgroundDrawable },
                            Consumer { error -> error.ignoreError() }
                        )
                }
            }
            layoutListener = listener
            view.addOnLayoutChangeListener(listener)
        }
    }

    private fun clearPendingLayout() {
        layoutListener?.let { itemView.removeOnLayoutChangeListener(it) }
        layoutListener = null
    }

    private fun applyBackgroundColor(backgroundColor: Int) {
        // Tints the existing background instead of replacing it, so no bitmap or async work is
        // involved.
        itemView.setBackgroundTint(backgroundColor)
    }

    private fun bindImage(item: BannerCarouselItemVO) {
        binding.image.let {
            // If the URL is null the image is hidden, and any request already running is left as
            // it is.
            if (item.imageUrl != null) {
                it.isVisible = true

                // Cancels a pending load into this ImageView so that a reused row does not receive
                // the previous item's picture.
                picasso.cancelRequest(it)
                it.loadImage(picasso, item.imageUrl!!)
            } else {
                it.isVisible = false
            }
        }
    }

    override fun onViewRecycled(position: Int) {
        super.onViewRecycled(position)
        // Stops an unfinished gradient job so that it cannot set the background of a view that now
        // shows another item.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
