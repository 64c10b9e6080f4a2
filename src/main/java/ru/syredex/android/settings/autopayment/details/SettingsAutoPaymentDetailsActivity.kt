/*
 * Hosts SettingsAutoPaymentDetailsFragment in mainContainer and passes it the launching intent's
 * extras as its arguments, so the autopayment put in by createIntent reaches the fragment's
 * presenter.
 */
package ru.syredex.android.settings.autopayment.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ui.autopayment.details.SettingsAutoPaymentDetailsFragment

class SettingsAutoPaymentDetailsActivity : AppCompatActivity(R.layout.activity_settings_auto_payment_details) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(
                    R.id.mainContainer,
                    SettingsAutoPaymentDetailsFragment::class.java,
                    intent.extras,
                    null
                )
                commit()
            }
        }
    }

    companion object Launcher {
        fun createIntent(
            context: Context,
            activeAutoPayment: AutoPayment?
        ) = Intent(context, SettingsAutoPaymentDetailsActivity::class.java).apply {
            // This key must match the one restoreState reads, and a null autopayment is stored as
            // a null extra.
            putExtra("extra_selected_auto_payment", activeAutoPayment)
        }
    }
}
