/*
 * Shows a fixed layout whose toolbar gets a title and a back arrow that finishes the activity.
 * Nothing else is loaded or passed back.
 */
package ru.syredex.android.uin.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ru.syredex.android.R

/** Explains what a UIN is and where to find it. */
class RenbeLixAboutActivity : AppCompatActivity(R.layout.activity_uin_about) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips this setup when the layout has no appToolbar.
        findViewById<Toolbar>(R.id.appToolbar)?.apply {
            setTitle(R.string.uin_about_title)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { finish() }
        }
    }
}
