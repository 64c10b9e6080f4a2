/*
 * Screen for entering a UIN, checking it through the presenter and routing to the matching result.
 * Tapping the bottom bar sends the field text to the presenter, which calls back into this view to
 * show errors, toggle loading, replace the parent container with a number result or start the
 * prepay screen. The presenter is attached in onCreate, and a camera-permission result is turned
 * into onContinueClick or onCancelClick. Error views and resetForm share the icon, title and
 * subtitle, so each call overwrites what the previous one left.
 */
package uin

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.binding2.RenbeLixBinding
import app.ui.addTextChangedListener
import app.ui.attachPresenter
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.ext.setBackgroundTintRes
import app.ui.setClickableText
import app.ui.setTextWithoutHintAnimation
import app.fragment.base.BaseMvpFragment2
import app.base2.BottomSheetNavigator as BottomSheetLauncher
import moxy.ktx.moxyPresenter
import prepay.PrepayInfoData
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.RenbeLixPresenter
import ru.syredex.android.uin.about.RenbeLixAboutActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import uin.find.RenbeLixFragment as UinInfoFragment

class RenbeLixFragment : BaseMvpFragment2<RenbeLixBinding>(), RenbeLixView {

    private val presenter: RenbeLixPresenter<*> by moxyPresenter {
        App.appComponent().renbeLixPresenter()
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            presenter.onContinueClick()
        } else {
            presenter.onCancelClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the presenter is attached once the fragment's own creation
        // has completed.
        attachPresenter(presenter)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RenbeLixBinding {
        return RenbeLixBinding.inflate(inflater, parent, false)
    }

    override fun View.onViewBound(): Unit = with(binding) {
        toolbar.apply {
            setTitle(R.string.pay_by_uin_fragment_title)
            setNavigationOnClickListener { onBackClick() }
            inflateMenu(R.menu.fragment_pay_uin_menu)
            setOnMenuItemClickListener { onMenuItemSelected(it) }
        }

        ivOderQrScan.setOnClickListener {
            onScanClick()
        }

        // Reports the length of the text as it will be after the change
        tilUin.addTextChangedListener { before, _, new, after ->
            clearErrors()
        }

        bottomBar.setOnClickListener {
            onCheckUinClick()
        }

        // The clickable part opens the public offer document; when the fragment is detached and
        // activity is null, the click does nothing.
        tvOffer.setClickableText(
            getString(R.string.uin_offer_text),
            getString(R.string.uin_offer_clickable_text)
        ) {
            activity?.let {
                val title = getString(R.string.public_offer_title)
                startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.OFFER))
            }
        }
    }

    override fun showUin(uin: String) {
        binding.tilUin.setTextWithoutHintAnimation(uin)
        // The cursor moves to the end so that later input appends after the inserted UIN.
        binding.tilUin.editText?.setSelection(uin.length)
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume so input keeps targeting the field after returning
        // from another screen; only listeners on childFragmentManager receive the decoding flag.
        binding.tilUin.requestFocus()
        // The Fragment Result API delivers this to a listener registered for the key on
        // childFragmentManager; if none is registered yet, the latest result is kept until one is
        // set.
        childFragmentManager.setFragmentResult(
            "enable_decoding_request_key",
            bundleOf("enable_decoding_extra_key" to true)
        )
    }

    override fun setCameraButtonVisible(isVisible: Boolean) {
        binding.ivOderQrScan.isVisible = isVisible
    }

    override fun setTermsVisible(isVisible: Boolean) {
        binding.tvOffer.isVisible = isVisible
    }

    /**
     * When disabled, the bar takes the gray tint and stops receiving clicks, so onCheckUinClick
     * cannot run.
     */
    fun setBottomBarEnabled(enabled: Boolean): Unit = with(binding.bottomBar) {
        isEnabled = enabled

        setBackgroundTintRes(
            if (enabled) {
                R.color.uinButtonEnabled
            } else {
                R.color.syredexGrayLight
            }
        )
    }

    /**
     * Both error views show the same icon; this one takes the title as a resource id, while
     * showErrorMessage takes it as a ready string.
     */
    override fun showErrorDetails(resTitle: Int, resSubtitle: Int) = with(binding) {
        ivIcon.setImageResource(R.drawable.ic_success)

        tvTitle.setText(resTitle)
        tvSubtitle.setText(resSubtitle)
    }

    override fun showErrorMessage(title: String, subtitle: Int) = with(binding) {
        ivIcon.setImageResource(R.drawable.ic_success)

        tvTitle.text = title
        tvSubtitle.setText(subtitle)
    }

    fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun showInvalidUin() {
        binding.tilUin.error = getString(R.string.error_uin)
    }

    // Shows progress either as a dialog or as the inline loader
    override fun setLoading(isShow: Boolean, isDialog: Boolean) {
        // Both branches use this fragment's childFragmentManager or binding, so the progress UI
        // belongs to this screen.
        if (isDialog) {
            if (isShow) {
                BottomSheetLauncher.show(childFragmentManager)
            } else {
                BottomSheetLauncher.dismiss(childFragmentManager)
            }
        } else {
            if (isShow) {
                binding.loader.start()
            } else {
                binding.loader.isVisible = false
            }
        }
    }

    override fun showNumberResult(
        uin: String,
        data: UinInfoNumberData?
    ) {
        // The result fragment replaces this one in the parent's R.id.container and is added to the
        // back stack, so back returns to this form; data may be null.
        parentFragmentManager.commit {
            replace(R.id.container, UinInfoFragment.newInstance(uin, data))
            addToBackStack(null)
        }
    }

    /**
     * Finishes the hosting activity when attached and always returns true.
     */
    override fun shouldInterceptBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun resetForm() = with(binding) {
        // Restores the banknote icon and header texts that showErrorDetails and showErrorMessage
        // replace.
        tilUin.error = ""

        ivIcon.setImageResource(R.drawable.ic_banknote)

        tvTitle.setText(R.string.uin_header_title)
        tvSubtitle.setText(R.string.uin_header_subtitle)
    }

    fun openSettings() {
        activity?.hideKeyboard()
    }

    override fun showPrepaidResult(infoData: PrepayInfoData, openFrom: String) {
        // With no context nothing is started; the debt type, fine, order and tax ids and the UIN
        // data are passed through unchanged.
        context?.let {
            startActivity(
                PrepayActivity.createDebtIntent(
                    context = it,
                    debtType = infoData.debtType,
                    fineIds = infoData.fineIds,
                    orderIds = infoData.orderIds,
                    taxIds = infoData.taxIds,
                    uinData = infoData.uinInfo,
                    openFrom = openFrom,
                    clickEvent = R.string.pay_by_uin_prepay_title
                )
            )
        }
    }

    override fun clearErrors() {
        binding.tilUin.error = null
    }

    /**
     * No-op implementations that satisfy the view contract.
     */
    override fun setScrollTopVisible(visible: Boolean) = Unit

    override fun updateScrollState() = Unit

    private fun onBackClick() {
        activity?.finish()
    }

    private fun onScanClick() {
        // Calls the same presenter method as a granted camera permission.
        presenter.onContinueClick()
    }

    private fun onCheckUinClick() {
        // An empty field is sent as an empty string rather than null.
        presenter.checkUin(binding.tilUin.getTextOrEmpty())
    }

    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only itemAbout is consumed; other items return false so the toolbar treats them as
        // unhandled.
        return when (menuItem.itemId) {
            R.id.itemAbout -> {
                activity?.let {
                    startActivity(Intent(it, RenbeLixAboutActivity::class.java))
                }
                true
            }
            else -> false
        }
    }

}
