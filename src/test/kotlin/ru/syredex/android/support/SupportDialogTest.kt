/*
 * Robolectric test of the support dialog's app chooser. It installs a fake mail package and
 * registers it as a handler for mailto SENDTO intents, so the dialog can list it. It then shows
 * the dialog with a message and waits for the mail label. It finds the label's grid row through
 * the adapter, checks the cell layout and clicks the row. The sent intent must target the mail
 * app's compose activity with the message as text, and the attached stream must hold a report
 * naming the stub's user id.
 */
package ru.syredex.android.support

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.resolve.ResolveInfoWrapper
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SupportDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theMailAppGetsTheSupportMessageWithTheReportOfTheServersUserAttached() {
        // Both the package and its resolve entry carry the same label, which is what the dialog
        // shows and the test searches for.
        val mail = ApplicationInfo().also { it.packageName = "com.example.mail"; it.nonLocalizedLabel = "Почта" }
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = mail.packageName; it.applicationInfo = mail })
        // The chooser queries handlers of a SENDTO intent on a mailto URI, so the fake app is
        // registered for exactly that intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().also { it.nonLocalizedLabel = "Почта"; it.activityInfo = ActivityInfo().also { a -> a.packageName = mail.packageName; a.name = "com.example.mail.Compose"; a.applicationInfo = mail } }
        )
        // A plain AppCompatActivity is enough to host the dialog fragment.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SupportDialogFragment.newInstance("Не приходят штрафы").show(activity.supportFragmentManager, null)
        runUntil(::screen) { "Почта" in screen() }

        val grid = ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.grid)!!
        // Finds the adapter position whose wrapped entry is titled with the mail label; first
        // throws if the app was not listed.
        val row = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as ResolveInfoWrapper).title == "Почта" }
        // Child index equals adapter position while the grid shows from its first item.
        val cell = grid.getChildAt(row)
        assertTrue("label below its icon", cell.findViewById<View>(R.id.label_view)!!.top >= cell.findViewById<View>(R.id.icon_view)!!.bottom)
        // Position and id are passed as the same row, which is what the grid's item click listener
        // receives.
        grid.performItemClick(grid, row, row.toLong())

        // Clicking the row starts a SEND intent, not the SENDTO used for lookup.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.example.mail.Compose", sent.component?.className)
        assertEquals("Не приходят штрафы", sent.getStringExtra(Intent.EXTRA_TEXT))
        // The report arrives as a content URI in EXTRA_STREAM and is read back as text through the
        // content resolver.
        val report = app.contentResolver.openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        // The stub's id may be any numeric type, so it is widened to Long to match how the report
        // prints it.
        assertTrue(report, "user: ${(backend.user["id"] as Number).toLong()}" in report)
    }

    /**
     * texts receives null while no dialog has been shown yet.
     */
    private fun screen() = texts(ShadowDialog.getLatestDialog()?.window?.decorView)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
