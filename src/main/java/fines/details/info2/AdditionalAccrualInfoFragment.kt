/*
 * Shows one of two additional-accrual messages in tvContent, chosen by the InfoType passed under
 * extra_type.
 */
package fines.details.info2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.fragment.base.BaseMvpFragment
import ru.syredex.android.R
import ru.syredex.android.fines.details.info.InfoPresenter

/**
 * Фрагмент с информацией о дополнительном начислении.
 */
class AdditionalAccrualInfoFragment : BaseMvpFragment(R.layout.item_info) {

    companion object {
        fun newInstance(arguments: Bundle) = AdditionalAccrualInfoFragment().apply {
            setArguments(arguments)
        }
    }

    override fun View.onViewBound() {
        val type = arguments?.let {
            // API 33 and up use the typed getParcelable. Older versions read an untyped Parcelable
            // and cast it with as?, so a value of another class turns into null. Null, missing
            // arguments and a missing key all fall back to FINE_ADDITIONAL_ACCRUAL.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra_type", InfoPresenter.InfoType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("extra_type") as? InfoPresenter.InfoType
            }
        } ?: InfoPresenter.InfoType.FINE_ADDITIONAL_ACCRUAL

        // Only a different InfoType reaches else; for example, FINE_NOT_PAID selects the isps
        // message.
        val stringResId = when (type) {
            InfoPresenter.InfoType.FINE_ADDITIONAL_ACCRUAL -> R.string.info_additional_accrual_message_v2
            else -> R.string.info_additional_accrual_message_isps
        }
        findViewById<TextView>(R.id.tvContent)!!.setText(stringResId)
    }
}
