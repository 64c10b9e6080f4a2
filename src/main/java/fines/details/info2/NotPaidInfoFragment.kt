/*
 * Shows one of two not-paid messages in tvContent, chosen by the InfoType passed under extra_type.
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
 * Фрагмент с информацией о неуплаченном штрафе.
 */
class NotPaidInfoFragment : BaseMvpFragment(R.layout.item_info_not_paid) {

    companion object {
        fun newInstance(arguments: Bundle) = NotPaidInfoFragment().apply {
            setArguments(arguments)
        }
    }

    override fun View.onViewBound() {
        val type = arguments?.let {
            // API 33 and up use the typed getParcelable. Older versions cast an untyped Parcelable
            // with as?, so a value of the wrong class becomes null. Null, missing arguments and a
            // missing key all default to FINE_NOT_PAID.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra_type", InfoPresenter.InfoType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("extra_type") as? InfoPresenter.InfoType
            }
        } ?: InfoPresenter.InfoType.FINE_NOT_PAID
        // Any other type, such as FINE_ADDITIONAL_ACCRUAL, picks the reward_isps message. An
        // absent type never gets here, because it has already defaulted to FINE_NOT_PAID.
        val stringResId = when(type) {
            InfoPresenter.InfoType.FINE_NOT_PAID -> R.string.i_was_not_paid_the_fine_isps
            else -> R.string.i_was_not_paid_the_fine_reward_isps
        }
        findViewById<TextView>(R.id.tvContent)!!.setText(stringResId)
    }
}
