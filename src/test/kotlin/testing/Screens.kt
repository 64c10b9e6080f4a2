package testing

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.card.DocumentType
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity

/** Runs the app (its main looper, clock and the HTTP threads) until [done]; after 60 s fails, telling [state]. */
fun runUntil(state: () -> Any?, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (!done()) {
        assertTrue("not reached: ${state()}", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Builds and shows the activity the app started last, as the system would; null when it started none. */
fun nextActivity(app: Application): Activity? = shadowOf(app).nextStartedActivity?.let { next ->
    Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
}

/**
 * Tells the activity's window that the app is shown, as the window manager does; Robolectric leaves it hidden, so a
 * view made visible later never hears it (a Lottie animation waits for that to play).
 */
fun <T : Activity> ActivityController<T>.shownToUser(): ActivityController<T> = apply {
    (get().window.decorView.parent as? ViewRootImpl)?.dispatchAppVisibility(true)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown views under [root], itself first. */
fun views(root: View?): List<View> = when {
    root == null || !root.isShown -> emptyList()
    root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
    else -> listOf(root)
}

fun texts(root: View?): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

/** The view under [root] showing [text] (all of it, else a part); the shown lists are scrolled down, half a screen at a time, until one does. */
fun scrolledTo(root: View?, text: String): TextView? {
    fun shown() = views(root).filterIsInstance<TextView>().let { shown ->
        shown.firstOrNull { it.text.toString() == text } ?: shown.firstOrNull { text in it.text.toString() }
    }
    views(root).filterIsInstance<RecyclerView>().forEach { list ->
        while (shown() == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
    return shown()
}

/** Clicks [view], or the nearest ancestor that takes clicks, as a finger on it would. */
fun tap(view: View) {
    generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: view.performClick()
}

fun viewWithText(root: View?, text: String): View = views(root).first { it is TextView && it.text.toString() == text }

/** Taps the view showing [text] as a finger does: its nearest clickable ancestor, itself included. */
fun tapText(root: View?, text: String) {
    var view: View? = viewWithText(root, text)
    while (view != null && !view.isClickable) view = view.parent as? View
    checkNotNull(view) { "nothing clickable shows \"$text\"" }.performClick()
}

/** The user allows notifications when the first run asks, and the device is online. */
fun allowNotificationsAndGoOnline(app: Application) {
    shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(
        connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) },
    )
}

/** A web page's request for [url] (a tapped link or the page's redirect), as a web view's client hears it. */
fun webRequest(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}

/** The driver licence [number] added to the user's first document on the stand-in, as the add menu's screen sends it. */
fun addLicence(backendUrl: String, number: String) {
    val connection = java.net.URL(backendUrl + "profile/document/2101/driverLicense").openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.outputStream.use { it.write("driverLicense=$number".toByteArray()) }
    check(connection.responseCode == 200) { "licence $number not added: ${connection.responseCode}" }
}

/** The stand-in's car А123ВС 77 (2301, of profile 2001) stored on the phone, and its card opened. */
fun openVehicleCard(): ProfileCommonDocumentActivity {
    App.appComponent().database().openHelper.writableDatabase.run {
        execSQL("INSERT OR REPLACE INTO profile (_id) VALUES (?)", arrayOf(2001))
        execSQL("INSERT OR REPLACE INTO transport (_id, profile_id, custom_name, plate_number, plate_region, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf(2301, 2001, "", "А123ВС", "77", 0, 1))
    }
    return Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java,
        ProfileCommonDocumentActivity.createDocumentIntent(RuntimeEnvironment.getApplication(), DocumentType.TRANSPORT, 2301)).setup().get()
}
