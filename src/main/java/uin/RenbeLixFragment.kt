package uin

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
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
import dialog.BottomSheetLauncher
import moxy.ktx.moxyPresenter
import prepayinfo.PrepayInfoData
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.RenbeLixPresenter
import ru.syredex.android.uin.about.RenbeLixAboutActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import uininfo.UinInfoFragment

class RenbeLixFragment : BaseMvpFragment2<RenbeLixBinding>(), RenbeLixView {

    private val presenter: RenbeLixPresenter by moxyPresenter {
        App.appComponent().renbeLixPresenter()
    }

    /**
     * Registered as a property so registration runs while the fragment is constructed, since the
     * Activity Result API requires registering before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            presenter.onCameraPermissionGranted()
        } else {
            presenter.onCameraPermissionDenied()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
            presenter.onUinLengthChanged((before + new + after).length)
        }

        bottomBar.setOnClickListener {
            onCheckUinClick()
        }

        tvOffer.setClickableText(
            getString(R.string.uin_offer_text),
            getString(R.string.uin_offer_clickable_text)
        ) {
            // The link can be clicked after the fragment has lost its activity; nothing is opened
            // then.
            activity?.let {
                val title = getString(R.string.public_offer_title)
                startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.OFFER))
            }
        }
    }

    override fun setUinText(uin: String) {
        binding.tilUin.setTextWithoutHintAnimation(uin)
    }

    override fun setQrVisible(isVisible: Boolean) {
        binding.ivOderQrScan.isVisible = isVisible
    }

    override fun setOfferVisible(isVisible: Boolean) {
        binding.tvOffer.isVisible = isVisible
    }

    override fun setBottomBarEnabled(enabled: Boolean): Unit = with(binding.bottomBar) {
        isEnabled = enabled

        // The tint follows the enabled flag so a disabled button also looks disabled.
        setBackgroundTintRes(
            if (enabled) {
                R.color.uinButtonEnabled
            } else {
                R.color.syredexGrayLight
            }
        )
    }

    override fun showStatus(resTitle: Int, resSubtitle: Int) = with(binding) {
        ivIcon.setImageResource(R.drawable.ic_success)

        tvTitle.setText(resTitle)
        tvSubtitle.setText(resSubtitle)
    }

    override fun showHeaderText(title: String, subtitle: Int) = with(binding) {
        ivIcon.setImageResource(R.drawable.ic_success)

        tvTitle.text = title
        tvSubtitle.setText(subtitle)
    }

    override fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun showUinError() {
        binding.tilUin.error = getString(R.string.error_uin)
    }

    // Shows progress either as a dialog or as the inline loader
    override fun showDialog(isShow: Boolean, isDialog: Boolean) {
        if (isDialog) {
            if (isShow) {
                BottomSheetLauncher.show(childFragmentManager)
            } else {
                BottomSheetLauncher.hide(childFragmentManager)
            }
        } else {
            if (isShow) {
                binding.loader.showDark()
            } else {
                binding.loader.hide()
            }
        }
    }

    override fun showNumberInfo(
        uin: String,
        data: UinInfoNumberData?
    ) {
        // The back stack entry lets a pop restore what fragmentContainer held before; data may be
        // null and is handed on unchanged.
        parentFragmentManager.commit {
            replace(R.id.fragmentContainer, UinInfoFragment.newInstance(uin, data))
            addToBackStack(null)
        }
    }

    /**
     * Returning true marks back as handled, and the whole activity finishes instead of popping
     * fragments.
     */
    override fun shouldInterceptBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun showDefaultState() = with(binding) {
        // An empty error replaces the text set by showUinError.
        tilUin.error = ""

        // Restores the banknote icon that showStatus and showHeaderText swap for the success icon.
        ivIcon.setImageResource(R.drawable.ic_banknote)

        tvTitle.setText(R.string.uin_header_title)
        tvSubtitle.setText(R.string.uin_header_subtitle)
    }

    override fun openSettings() {
        activity?.hideKeyboard()
    }

    override fun openPrepay(infoData: PrepayInfoData, openFrom: String) {
        // Does nothing if the fragment no longer has a context.
        context?.let {
            val type = infoData.debtType
            // A null fineId or decisionId gives an empty list rather than a list holding null; a
            // present id is converted to Long.
            val numbers = listOfNotNull(infoData.fineId?.toLong())
            val decisionNumbers = listOfNotNull(infoData.decisionId?.toLong())
            // Only one sum is passed, as a single-entry list.
            val totals = listOf(infoData.totalSum)
            val debtors = infoData.region
            val action = infoData.uin

            startActivity(
                PrepayActivity.createIntent(
                    it,
                    type,
                    fineNumbers = numbers,
                    decisionNumbers = decisionNumbers,
                    totalSums = totals,
                    region = debtors,
                    openFrom = openFrom,
                    titleRes = R.string.pay_by_uin_prepay_title,
                    uin = action
                )
            )
        }
    }

    private fun onBackClick() {
        activity?.finish()
    }

    private fun onScanClick() {
        presenter.onQrScanClick()
    }

    private fun onCheckUinClick() {
        presenter.onCheckUinClick(binding.tilUin.getTextOrEmpty())
    }

    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.itemAbout -> {
                activity?.let {
                    startActivity(Intent(it, RenbeLixAboutActivity::class.java))
                }
                // Only the about item is consumed; other ids return false so other handlers can
                // take them.
                true
            }
            else -> false
        }
    }

}
