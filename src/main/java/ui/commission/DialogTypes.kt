/*
 * Shows a help dialog for one of several document or payment kinds. The kind travels in the
 * arguments bundle as an int and is turned back into a DialogType in onViewCreated. That one value
 * then picks the title, the inner content layout inflated into the page_content frame, and the
 * analytics label logged when the view is built. An optional commission text is written into the
 * inflated content if that layout has a matching view. Arguments must be set through newInstance
 * or createArguments before the view is created, or the type lookup will not find a match.
 */
package ui.commission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.mvp.StyledDialogFragment
import app.ui.tintDrawable
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class DialogTypes : StyledDialogFragment() {

  companion object DialogFactory {

    private const val EXTRA_TYPE = "argument_type"
    private const val EXTRA_COMMISSION = "argument_commission_description"

    fun newInstance(
      type: DialogType,
      commission: String? = null
    ) = DialogTypes().apply {
      arguments = createArguments(type, commission)
    }

    /**
     * Stores the enum's int value rather than the enum itself; a null commission is still put in
     * the bundle under its key.
     */
    fun createArguments(
      type: DialogType,
      commission: String?
    ): Bundle {
      return bundleOf(
        EXTRA_TYPE to type.value,
        EXTRA_COMMISSION to commission
      )
    }
  }

  /**
   * The int values are what get written to and read from the bundle, so each must stay unique for
   * fromValue to map back to the same entry.
   */
  enum class DialogType(val value: Int) {
    STS(0),
    GRZ(1),
    DL(2),
    INN(3),
    GALMELOR(4),
    USER_TRANSFER(5),
    PREPAY_COMMISSION_DESCRIPTION(6),
    SNILS(7);

    companion object {

      fun fromValue(integer: Int?): DialogType {
        // first throws NoSuchElementException when no entry matches, and that includes a null
        // input; for example, 6 resolves to PREPAY_COMMISSION_DESCRIPTION.
        return DialogType.values().first { it.value == integer }
      }
    }
  }

  private fun onNavigationClick(view: View) {
    dismiss()
  }

  private fun onCloseButtonClick(view: View) {
    dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.f_commission_dialog, container, true)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // getInt returns 0 when the key is absent, which resolves to STS; null arguments pass null,
    // which fromValue cannot match.
    val typeDialog = DialogType.fromValue(arguments?.getInt(EXTRA_TYPE))

    val title = when (typeDialog) {
      DialogType.STS -> R.string.purchase_payment_bottom_sheet_sts_title
      DialogType.GRZ -> R.string.purchase_payment_bottom_sheet_grz_title
      DialogType.DL -> R.string.purchase_payment_bottom_sheet_dl_title
      DialogType.INN -> R.string.purchase_payment_bottom_sheet_inn_title
      DialogType.GALMELOR -> R.string.purchase_payment_bottom_sheet_galmelor_title
      DialogType.USER_TRANSFER -> R.string.purchase_payment_bottom_sheet_user_transfer_title
      DialogType.PREPAY_COMMISSION_DESCRIPTION -> R.string.purchase_payment_bottom_sheet_commission_title
      DialogType.SNILS -> R.string.purchase_payment_bottom_sheet_snils_title
    }

    view.findViewById<AppCompatTextView>(R.id.page_title)!!.setText(title)

    // Only STS has an extra description line, which is hidden unless this branch makes it visible.
    if (typeDialog == DialogType.STS) {
      view.findViewById<AppCompatTextView>(R.id.description)!!.apply {
        setText(R.string.purchase_payment_bottom_sheet_sts_description_patch_sts_8)
        isVisible = true
      }
    }

    val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
    toolbar.apply {
      setNavigationOnClickListener { onNavigationClick(it) }
      setNavigationIcon(R.drawable.ic_close)

      // The tint is applied to the icon just set above, so the order of these two steps matters.
      navigationIcon?.let {
        it.tintDrawable(context, R.color.white)
      }
    }

    val contentResId = when (typeDialog) {
      DialogType.STS -> R.layout.f_commission_dialog_sts
      DialogType.DL -> R.layout.f_commission_dialog_dl
      DialogType.GRZ -> R.layout.f_commission_dialog_grz
      DialogType.INN -> R.layout.f_commission_dialog_inn
      DialogType.GALMELOR -> R.layout.f_commission_dialog_galmelor
      DialogType.USER_TRANSFER -> R.layout.f_commission_dialog_user_transfer
      DialogType.PREPAY_COMMISSION_DESCRIPTION -> R.layout.f_commission_dialog_prepay_commission
      DialogType.SNILS -> R.layout.f_commission_dialog_snils
    }

    val contentParent = view.findViewById<FrameLayout>(R.id.page_content)!!
    // The content is attached under contentParent, so the commission lookup below searches only
    // this inflated layout.
    View.inflate(context, contentResId, contentParent)

    // The text is set only when an argument was given and the chosen layout contains
    // commission_description; otherwise the layout keeps its own text.
    arguments?.getString(EXTRA_COMMISSION)?.let {
      contentParent.findViewById<AppCompatTextView>(R.id.commission_description)?.text = it
    }

    view.findViewById<View>(R.id.close_btn)!!.setOnClickListener { onCloseButtonClick(it) }

    // Runs on every view creation, so recreating the view logs the tap event again.
    showDescription(typeDialog)
  }

  private fun showDescription(type: DialogType) {
    val result = getString(R.string.common_label_commission)

    val res = when (type) {
      DialogType.STS -> R.string.logging_common_commission_sts
      DialogType.GRZ -> R.string.logging_common_commission_grz
      DialogType.DL -> R.string.logging_common_commission_dl
      DialogType.INN -> R.string.logging_common_commission_inn
      DialogType.GALMELOR -> R.string.logging_common_commission_galmelor
      DialogType.USER_TRANSFER -> R.string.logging_common_commission_user_transfer
      DialogType.PREPAY_COMMISSION_DESCRIPTION -> R.string.logging_common_commission_prepay_description
      DialogType.SNILS -> R.string.logging_common_commission_snils
    }

    // Sends one event with a single-entry map: the key is the common commission label and the
    // value is the type-specific label.
    App.appComponent().analyticsManager().logEvent(R.string.logging_common_app_commission_tapped, mapOf(result to getString(res)))
  }
}
