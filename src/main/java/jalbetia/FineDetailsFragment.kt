/*
 * Renders the details screen for a fine as a Moxy MVP view. Each view callback from the presenter
 * either draws into the ProgressPayBinding (toolbar, item list, pay button) or opens a dialog,
 * toast or external app. User input such as payment taps, copy and retry, list scrolling and back
 * navigation is passed straight back to the presenter. The presenter is created lazily with the
 * fragment arguments, and onCreate links it to the promo presenter. The SBP hint overlay is kept
 * in a field so a later hideProgress call can close it.
 */
package jalbetia

import dialog.AlertDialogBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.BaseMvpFragment2
import app.base2.BottomSheetNavigator
import com.daasuu.bl.ArrowDirection
import app.binding2.ProgressPayBinding
import app.adapter.DiffListAdapter
import app.adapter.FadeItemAnimator
import app.ui.copyToClipboard
import app.ui.createBubble
import extensions.formatAmount
import app.ui.getErrorMessage
import app.ui.showToastMessage
import com.takusemba.spotlight.Spotlight as SbpHintPopup
import moxy.ktx.moxyPresenter
import paymentinfo.PaymentInfoDialog
import phonepicker.NumberPickerDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.fines.details.FineDetailsView
import ru.syredex.android.fines.details.adapter.LinearLayoutManagerAccurateOffset
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

internal class FineDetailsFragment :
    BaseMvpFragment2<ProgressPayBinding>(), FineDetailsView {

    /**
     * Built once by moxyPresenter; readArguments runs inside apply before the presenter is
     * returned, so the arguments are read before any view callback can reach it.
     */
    private val presenter by moxyPresenter {
        App.appComponent().fineDetailsPresenter().apply {
            readArguments(arguments)
        }
    }
    /**
     * Stays null until setupList runs, so showItems and hideCommentDialog do nothing through their
     * safe calls if they arrive earlier.
     */
    private var adapter: DiffListAdapter? = null
    private val promoDataPresenter: PromoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }
    /**
     * Holds the overlay most recently started by showSuccessDialog; hideProgress finishes it
     * through this reference.
     */
    private var highlight: SbpHintPopup? = null

    /**
     * Uri.fromParts builds a "tel" URI with the number as its opaque part, and ACTION_DIAL opens a
     * dialer with it prefilled; with no handling app a toast is shown instead of a crash.
     */
    private fun dialNumber(number: String) {
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
        } catch (exception: ActivityNotFoundException) {
            requireContext().showToastMessage(getText(R.string.error_cant_open_url))
        }
    }

    private fun bindListeners() {
        binding.payButton.payButtonsView.setOnPaymentClickListener(object : PayButtonsView.OnPaymentClickListener {
            override fun onPaymentClick(type: PaymentType, omitDialog: Boolean) {
                presenter.startPaymentFlow(type, omitDialog)
            }
        })
        binding.payButton.setListener(object : ProgressPayButton.Listener {
            override fun onCopyClick() {
                presenter.copyToClipboard()
            }

            override fun onRetryClick() {
                presenter.retryPayment()
            }

        })
        // Reports the list's absolute vertical scroll offset on every scroll event, not the
        // per-event dy, using the offset-accurate layout manager installed in setupList.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                presenter.setPhotoPosition(recyclerView.computeVerticalScrollOffset())
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Toolbar navigation goes through presenter.goBack, the same path shouldInterceptBack uses
        // for system back.
        binding.toolbar.setNavigationOnClickListener { presenter.goBack() }
    }


    override fun showCardPayment(fineId: Long, paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult) {
        val infoResponse = paymentInfo
        PaymentInfoDialog.newInstance(fineId, infoResponse).show(childFragmentManager, null)
    }

    override fun setPayButtonState(type: ProgressPayButton.Type) {
        binding.payButton.setType(type)
    }

    /**
     * The title TextView is found by scanning toolbar children and only made transparent, so
     * setHeaderColors can fade it back in; if there is no such child, nothing happens.
     */
    private fun hideToolbarTitle() {
        binding.toolbar.children.firstOrNull { it is TextView }?.alpha = 0f
    }

    /**
     * progress becomes the title alpha directly, so 0.5 leaves it half visible; bannerHeight is
     * passed as the toolbar elevation in pixels, and textColor tints the navigation icon and every
     * menu icon.
     */
    override fun setHeaderColors(progress: Float, @ColorInt textColor: Int, @ColorInt backgroundColor: Int, bannerHeight: Float) {
        val contentAlpha = progress
        val foregroundColor = textColor
        val elevation = bannerHeight
        val title = binding.toolbar.children.firstOrNull { it is TextView }
        binding.toolbar.navigationIcon?.setTint(foregroundColor)
        title?.alpha = contentAlpha
        binding.toolbar.setBackgroundColor(backgroundColor)
        // Menu item icons may be null, hence the safe call on each one.
        binding.toolbar.menu.let {
            for (i in 0 until it.size()) {
                it.getItem(i).icon?.setTint(foregroundColor)
            }
        }
        ViewCompat.setElevation(binding.toolbar, elevation)
    }

    private fun showSheet() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    private fun showDefaultSheet() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    /**
     * The dialog text is a fixed string resource; the passed comment is used only as the trimmed
     * text copied to the clipboard when the positive button is pressed.
     */
    override fun showComment(comment: String) {
        val value = comment
        AlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.finedetails_action_copy_order_id))
            .setPositiveButton(2132017266) { _, _ ->
                copyToClipboard(requireContext(), value.trim())
            }
            .setNegativeButton(2132017250, null)
            .create()
            .show()
    }

    private fun showPayloadToast(payload: Bundle) {
        requireContext().showToastMessage(payload.getErrorMessage(requireContext()))
    }

    /**
     * Always returns true, so the base class skips its default back handling and the presenter
     * decides where to go.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.goBack()
        return true
    }

    /**
     * Reads four enabled flags from the payment buttons view and pushes each one to the presenter.
     */
    override fun onPaymentSuccess() {
        binding.payButton.payButtonsView
            .let {
                presenter.setMonetaEnabled(it.isMonetaEnabled())
                presenter.setSbpEnabled(it.isSbpEnabled())
                presenter.setDefaultPaymentEnabled(it.isDefaultPaymentEnabled())
                presenter.setCardEnabled(it.isCardEnabled())
            }
    }

    /**
     * Runs on payButtonsView, so unqualified calls such as setTitle and setAmount are applied to
     * that view.
     */
    override fun showPaymentButtons(paymentTypes: PaymentTypesModel.PaymentTypes, canPayV2: Boolean, @StringRes paymentButtonTitle: Int,
                                  @StringRes paymentButtonSubtitle: Int?, @PluralsRes paymentButtonSubtitlePlurals: Int?,
                                  number: Int?, withSbpHighlight: Boolean, amount: Long) = binding.payButton.payButtonsView.run {
        setPaymentTypes(paymentTypes, canPayV2)
        setRoundButtonType(RoundedButton.Type.START)
        // With withSbpHighlight the label is uppercased, and the same flag is passed to setTitle.
        paymentButtonTitle.let {
            val label = getString(it)
            setTitle(if (withSbpHighlight) label.uppercase() else label, withSbpHighlight)
        }
        // When both resources are present, the plural is picked with number, treating null as 0,
        // and is also formatted with it, then inserted into the subtitle; for number 3 the plural
        // form for 3 is used. With no subtitle resource the subtitle is left unchanged.
        paymentButtonSubtitle?.let {
            paymentButtonSubtitlePlurals?.let {
                setSubtitle(getString(paymentButtonSubtitle, resources.getQuantityString(paymentButtonSubtitlePlurals, number ?: 0, number
                    ?: 0)))
            } ?: setSubtitle(getString(paymentButtonSubtitle))
        }
        setAmount(
            formatAmount(amount, resources)
        )
    }

    /**
     * Shows the number as the message; the positive button dials it through dialNumber.
     */
    override fun showContact(contact: String) {
        val number = contact
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.finedetails_call_title)
            .setMessage(number)
            .setPositiveButton(2132017266) { _, _ -> dialNumber(number) }
            .setNegativeButton(2132017250, null)
            .create()
            .show()
    }

    /**
     * The bubble width is 1.4 times the target view's width, so the overlay is built only once the
     * view is laid out with no layout pending. Both bubble callbacks end in
     * presenter.hideProgress.
     */
    override fun showSuccessDialog() {
        val view = binding.payButton.payButtonsView.sbpHighlight
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            view.visibility = View.VISIBLE
            highlight = SbpHintPopup.Builder(requireActivity()).setTargets(
                view.createBubble(
                    requireContext(),
                    layoutInflater,
                    2132019516, 2132019515, resources.getInteger(R.integer.errorDuration).toFloat(), { presenter.hideProgress() }, { presenter.hideProgress() }, ArrowDirection.BOTTOM,
                    view.width * 1.4f, showDuration = 0L, marginResource = 2131166483
                ).let(::listOf)
            ).setBackgroundColorRes(2131099684).setDuration(0).build().apply { start() }
        } else {
            // The hint is positioned by the view's size, so wait for the next layout pass
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the overlay is built once rather than
                    // on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    v.visibility = View.VISIBLE
                    highlight = SbpHintPopup.Builder(requireActivity()).setTargets(
                        v.createBubble(
                            requireContext(),
                            layoutInflater,
                            2132019516, 2132019515, resources.getInteger(R.integer.errorDuration).toFloat(), { presenter.hideProgress() }, { presenter.hideProgress() }, ArrowDirection.BOTTOM,
                            v.width * 1.4f, showDuration = 0L, marginResource = 2131166483
                        ).let(::listOf)
                    ).setBackgroundColorRes(2131099684).setDuration(0).build().apply { start() }
                }
            })
        }
    }

    /**
     * INVISIBLE hides the highlight view but keeps its space, so the buttons around it do not
     * shift.
     */
    override fun hideProgress() {
        highlight?.finish()
        binding.payButton.payButtonsView.sbpHighlight.visibility = View.INVISIBLE
    }

    /**
     * Appends keyUserId=userId as a query parameter, added after any existing query; for userId 5
     * the value "5" is added. Only a missing handling activity is caught and turned into a toast.
     */
    override fun openPartnerPage(url: String, keyUserId: String, userId: Int) {
        try {
            val builtUrl = Uri.parse(url).buildUpon().appendQueryParameter(keyUserId, userId.toString()).build()
            startActivity(Intent(Intent.ACTION_VIEW, builtUrl))
        } catch (exception: ActivityNotFoundException) {
            requireContext().showToastMessage(getText(R.string.error_cant_open_url))
        }
    }

    /**
     * submitList diffs the new list against the current one and animates the changes through
     * FadeItemAnimator.
     */
    override fun showItems(items: List<Any>) {
        val data = items
        adapter?.submitList(data)
    }

    /**
     * A server error shows the raw message and switches the button to the ERROR type. Otherwise
     * only messageRes is used, message is ignored and the button type is kept. The error code is
     * set in both cases, including null.
     */
    override fun showPaymentError(message: String?, code: Int?, messageRes: Int?, isServerError: Boolean) {
        val errorMessage = message
        val errorRes = messageRes
        val errorCode = code
        val isHtml = isServerError
        if (isHtml) {
            binding.payButton.setErrorMessage(errorMessage)
            binding.payButton.setType(ProgressPayButton.Type.ERROR)
        } else {
            errorRes?.let { binding.payButton.setErrorMessage(getString(it)) }
        }
        binding.payButton.setErrorCode(errorCode)
    }

    /**
     * Forces every visible item to rebind, with no diffing.
     */
    override fun hideCommentDialog() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Item actions from the adapter go straight to presenter.handleAction.
     */
    private fun setupList() {
        adapter = DiffListAdapter(presenter::handleAction)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManagerAccurateOffset(requireContext())
            itemAnimator = FadeItemAnimator(LinearInterpolator())
            // Inside run, a bare adapter means the RecyclerView's own property, so the fragment
            // field is reached through the qualified this.
            adapter = this@FineDetailsFragment.adapter
        }
    }

    /**
     * Not cancelable; the positive button has a null listener and only dismisses the dialog.
     */
    private fun showMessageDialog(message: String, @StringRes title: Int, @StringRes okButtonText: Int) {
        AlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okButtonText, null)
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lazy presenters are first accessed here, after super.onCreate, and are then bound
        // together.
        PromoDataPresenter.bind(promoDataPresenter, presenter)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ProgressPayBinding.inflate(inflater, container, false)

    /**
     * Listeners and the list are set up in that order, each reading the freshly created binding.
     */
    override fun setupViews() {
        bindListeners()
        setupList()
    }

    override fun View.onViewBound() {
        // Hides the title again each time the view is bound, so the header starts hidden.
        hideToolbarTitle()
    }

    /**
     * Cannot be dismissed by back press or an outside tap; only its button closes it.
     */
    private fun showErrorDialog(@StringRes message: Int) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.fine_payment_error)
            .setMessage(message)
            .setPositiveButton(2132018725, { dialog, _ -> dialog.dismiss() })
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * The picker dials whichever number the user picks.
     */
    override fun showContacts(contacts: List<String>) {
        val numbers = contacts
        NumberPickerDialog(requireContext(), numbers) { number ->
            dialNumber(number)

        }.show()
    }

    /**
     * Division becomes the title and address the message, in a dialog that only its button can
     * close.
     */
    override fun showAddress(division: String, address: String) {
        val title = division
        val description = address
        AlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(2132017251, { dialog, _ -> dialog.dismiss() })
            .setCancelable(false)
            .create()
            .show()
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showInitialState() {
        hideToolbarTitle()
    }

    /**
     * Sets the button title without the SBP highlight.
     */
    override fun showPaymentMethod(titleRes: Int) {
        binding.payButton.payButtonsView.setTitle(getString(titleRes), false)
    }

    override fun showMessage(message: String) {
        requireContext().showToastMessage(message)
    }

    companion object

}
