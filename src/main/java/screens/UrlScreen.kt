/*
 * A navigation target that starts whatever activity the system picks to view url via ACTION_VIEW.
 */
package screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen

class UrlScreen(private val url: String) : ActivityScreen {

    override fun createIntent(context: Context): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
