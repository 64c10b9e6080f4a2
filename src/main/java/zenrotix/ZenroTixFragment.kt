/*
 * Runs a screen where the user types a number, submits it to a Moxy presenter and renders the
 * returned content: an optional image, title, subtitle and button label. The presenter drives the
 * screen through the view callbacks. showLoading opens a bottom-sheet loader, and showContent,
 * showErrorMessage and onAddSuccess dismiss it. Each text edit calls presenter.retry, while the
 * keyboard's Done action and the accept button both send the field text to presenter.lanneNo. The
 * image loads through Picasso into a single held Target, which is cancelled before each new load
 * and on detach. A success replaces this fragment with TaxesPagerFragment.
 */
package zenrotix

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.ZenroTixBinding
import app.ui.ColorUtils
import app.ui.TextChangeWatcher
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.ignoreError
import app.ui.scrollHorizontallyTo
import app.ui.showToastMessage
import app.fragment.base.BaseMvpFragment2
import lanneno.PassportSearchHelpDialog as InfoDialog
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import moxy.ktx.MoxyKtxDelegate
import app.base2.BottomSheetNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.HiddenInnsContent
import ru.syredex.android.taxes.add.showhidden.ZenroTixPresenter
import taxes.pager.TaxesPagerFragment

class ZenroTixFragment : BaseMvpFragment2<ZenroTixBinding>(), ZenroTixView {

    /**
     * Created lazily from the app component and stored by Moxy under a tag built from the
     * presenter class name.
     */
    val presenter by MoxyKtxDelegate(
        mvpDelegate,
        ZenroTixPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent().zenroTixPresenter()
    }

    /**
     * Kept in a field because Picasso holds targets only weakly, so a local target could be
     * collected before the bitmap arrives. The field also lets the previous request be cancelled.
     */
    private var picassoTarget: Target? = null

    private fun loadInnImage(imageUrl: String?) {
        // A null, empty or blank URL skips loading and hides both the image and its scroll
        // container.
        if (imageUrl?.isNotBlank() == true) {
            val picassoTarget = object : Target {
                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    // Callbacks can arrive after the fragment is detached, when touching the
                    // binding or resources would fail, so both callbacks check isAdded first.
                    if (isAdded) {
                        binding.ivImage.isVisible = false
                        binding.hsvImageContainer.isVisible = false
                        ignoreError(e)
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    if (isAdded) {
                        binding.hsvImageContainer.isVisible = true
                        binding.ivImage.isVisible = true
                        // The bitmap is recoloured through ColorUtils using the sv_width_height
                        // dimension, and the container is then scrolled toward the recoloured
                        // image's width.
                        val image =
                            ColorUtils.changeBitmapColor(bitmap, resources.getDimensionPixelSize(R.dimen.sv_width_height))
                        binding.ivImage.setImageDrawable(BitmapDrawable(resources, image))
                        binding.hsvImageContainer.scrollHorizontallyTo(image.width, 150_000)
                    }
                }
            }
            // The earlier target is cancelled before it is replaced, so a slower earlier response
            // cannot overwrite the newer image.
            this.picassoTarget?.let { previousTarget ->
                Picasso.get()
                    .cancelRequest(previousTarget)
            }
            this.picassoTarget = picassoTarget

            Picasso
                .get()
                .load(imageUrl)
                .into(picassoTarget)
        } else {
            binding.hsvImageContainer.isVisible = false
            binding.ivImage.isVisible = false
        }
    }

    private fun setupInnField() {
        binding.tilInn.editText?.apply {
            with(TextChangeWatcher) {
                // The lambda ignores its arguments, so every text change calls presenter.retry.
                attach { _, _, _, _, _ ->
                    presenter.retry()
                }
            }
            setOnEditorActionListener { v, actionId, _ -> onEditorAction(v, actionId) }
        }
    }

    private fun onEditorAction(view: TextView?, action: Int): Boolean {
        // Only Done is handled here; returning false for other actions leaves them to the editor's
        // default handling.
        return when (action) {
            EditorInfo.IME_ACTION_DONE -> {
                presenter.lanneNo(binding.tilInn.getTextOrEmpty())
                true
            }
            else -> false
        }
    }

    // Consumes all touches so the image container can't be scrolled by hand
    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean = true

    private fun onSearchClick(view: View) {
        presenter.lanneNo(binding.tilInn.getTextOrEmpty())
    }

    private fun onCancelClick(view: View) {
        presenter.onCloseClick()
    }

    override fun clearError() {
        binding.tilInn.error = null
    }

    override fun hideError() {
        clearError()
    }

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    /**
     * Closing goes through the same replace transaction as a successful add.
     */
    override fun closeScreen() {
        onAddSuccess()
    }

    private fun hideKeyboard() {
        context?.let { context ->
            view?.let { view ->
                context.hideKeyboardFor(view)
            }
        }
    }

    override fun onAddSuccess() {
        hideLoader()
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, TaxesPagerFragment().apply {
                val extras = bundleOf("extra_is_from_show_hidden_inns" to true)
                // The flag is merged into this fragment's own arguments bundle with putAll, or
                // used alone when there are no arguments. The pager therefore receives the
                // original extras plus extra_is_from_show_hidden_inns set to true.
                arguments = this@ZenroTixFragment.arguments?.apply { putAll(extras) } ?: extras
            }, "tag_taxes_pager")
            .commit()
    }

    private fun showInfoDialog() {
        InfoDialog.newInstance(false).show(parentFragmentManager, null)
    }

    override fun View.onViewBound() {
        // The toolbar is looked up by id and may be absent; when present, its title is set and its
        // navigation icon removed.
        findViewById<Toolbar>(R.id.toolbar)
            ?.apply {
                setTitle(R.string.towed_autos)
                navigationIcon = null
            }
        binding.hsvImageContainer.apply {
            isHorizontalScrollBarEnabled = false
            // The listener always returns true, so the scroll container never reacts to touch.
            setOnTouchListener(::consumeTouch)
        }
        setupInnField()
        binding.btnAccept.setOnClickListener(::onSearchClick)
        binding.btnCancel.setOnClickListener(::onCancelClick)
    }

    override fun showErrorMessage(message: String) {
        hideLoader()
        context?.let { context ->
            context.showToastMessage(message)
        }
    }

    override fun onDetach() {
        // A pending load is cancelled before detaching, so its callbacks stop targeting a fragment
        // that is leaving.
        picassoTarget?.let { target ->
            Picasso.get().cancelRequest(target)
        }
        super.onDetach()
    }

    private fun hideLoader() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showNumberError(textRes: Int) {
        binding.tilInn.error = getString(textRes)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ZenroTixBinding {
        return ZenroTixBinding.inflate(inflater, container, false)
    }

    override fun showContent(content: HiddenInnsContent) {
        hideLoader()
        loadInnImage(content.image)
        // Title, subtitle and button text each follow one rule: null hides the view, and non-null
        // shows it with that text. For example, a null buttonText hides the accept button, leaving
        // the keyboard's Done action as the only way to submit.
        content.title
            ?.let { title ->
                binding.tvTitle.isVisible = true
                binding.tvTitle.text = title
            }
            ?: run { binding.tvTitle.isVisible = false }
        content.subtitle
            ?.let { subtitle ->
                binding.tvSubtitle.isVisible = true
                binding.tvSubtitle.text = subtitle
            }
            ?: run { binding.tvSubtitle.isVisible = false }
        content.buttonText
            ?.let { buttonText ->
                binding.btnAccept.isVisible = true
                binding.btnAccept.text = buttonText
            }
            ?: run { binding.btnAccept.isVisible = false }
    }

    companion object

}
