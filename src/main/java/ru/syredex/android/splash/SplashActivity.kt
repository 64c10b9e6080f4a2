/*
 * Shows the launch activity. On creation it first checks that the launcher foreground drawable can
 * be loaded. If it cannot, the exception is logged, a non-adaptive theme is applied and a dialog
 * asks the user to reinstall, closing the activity on OK instead of showing the splash layout.
 */
package ru.syredex.android.splash

import dialog.AlertDialogBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import ru.syredex.android.R
import ru.syredex.android.common.app.App

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // If the launcher drawable can't be loaded, the installation is broken and the user is asked to reinstall
        val isPackageNotFound = try {
            DrawableResources.getDrawable(this, R.drawable.ic_launcher_foreground)
            false
        } catch (e: Resources.NotFoundException) {
            App.appComponent().configManager().logException(e)
            true
        }

        // The theme must be set before super.onCreate so that it applies to the window created
        // there.
        if (isPackageNotFound) {
            setTheme(R.style.SplashNoAdaptiveTheme)
        }

        super.onCreate(savedInstanceState)

        if (isPackageNotFound) {
            AlertDialogBuilder(this)
                .setTitle(R.string.dialog)
                .setMessage(R.string.need_reinstall_application)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()
        } else {
            setContentView(R.layout.activity_splash)
        }
    }

    companion object {

        /**
         * Builds an explicit intent for this activity that carries no extras or flags.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }

}
