/*
 * Builds the launch Intent for the info screen, which hosts InfoFragment as its view. The caller
 * passes the info type, an optional number and date, and an optional Fine, and each is stored as
 * an extra for the screen to read back.
 */
package ru.syredex.android.fines.details.info

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import fines.details.info.InfoFragment
import base.BaseMvpActivity
import ru.syredex.android.common.entities.Fine

class InfoActivity : BaseMvpActivity() {

    override val fragmentClass = InfoFragment::class.java
    override val isShowToolbar = false

    companion object {
        /**
         * InfoPresenter reads "extra_type" and "extra_date" by these literal strings, so renaming
         * a key here silently yields NONE or an empty date there.
         */
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_NUMBER = "extra_number"
        private const val EXTRA_DATE = "extra_date"
        private const val EXTRA_FINE = "extra_fine"

        fun createIntent(
            context: Context,
            type: InfoPresenter.InfoType,
            number: String?,
            date: String?,
            fine: Fine?
        ): Intent {
            return Intent(context, InfoActivity::class.java).apply {
                // The enum is both Parcelable and Serializable; store it as Parcelable
                putExtra(EXTRA_TYPE, type as Parcelable)
                putExtra(EXTRA_NUMBER, number)
                putExtra(EXTRA_DATE, date)
                putExtra(EXTRA_FINE, fine)
            }
        }
    }
}
