/*
 * The README's start command: runs the app from its launcher activity against the backend
 * stand-in and plays a steps file (the `steps` system property or the STEPS variable), printing
 * the visible texts after each step and saving screenshots under target/screenshots.
 * Not a test (no Test suffix), so the default test run skips it.
 */
package start

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import ru.rustore.sdk.appupdate.manager.factory.RuStoreAppUpdateManagerFactory
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.PageWebView
import testing.addArtsFine
import testing.addArtsTax
import testing.addTax
import testing.allowNotificationsAndGoOnline
import testing.createArts
import testing.createVersion
import testing.scrolledTo
import testing.shownToUser
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp-xxhdpi", shadows = [PageWebView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StepsPlayer {

    private val app = RuntimeEnvironment.getApplication()
    private var clip: String? = null
    private var toasts = 0
    private var notificationsOff = false
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val top get() = stack.last().get()

    @Test
    fun play() {
        val path = System.getProperty("steps") ?: System.getenv("STEPS") ?: error("no steps: pass -Dsteps=FILE")
        val file = projectFile(path)
        val lines = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        // Leading "set <property> <value>" lines set system properties, "feature <id> on|off" the stand-in's flags and
        // "app <package> <label>" install an app on the phone, "update <priority>" has the store offer an update, before the launch;
        // "updated-from <version>": the app on the phone was updated from that version (as App records it on an update);
        // "database <version> fine <number> <sts>" or "... tax <number>": the phone holds the database of that version with that fine or tax.
        // "notifications off": the app's notifications are off and their permission not given;
        // "mail <package> <label>": a mail app (one that answers mailto:) is on the phone.
        val header = lines.takeWhile { it.substringBefore(' ') in listOf("set", "feature", "app", "mail", "update", "updated-from", "database", "notifications") }.onEach { line ->
            line.split(' ', limit = 3).let {
                when (it[0]) {
                    "set" -> System.setProperty(it[1], it[2])
                    "app" -> installApp(it[1], it[2])
                    "mail" -> installMailApp(it[1], it[2])
                    "update" -> RuStoreAppUpdateManagerFactory.availableUpdate = AppUpdateInfo(2, 0, it[1].toInt())
                    "updated-from" -> app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("pref_app_previous_version", it[1]).apply()
                    "database" -> oldDatabase(it[1].toInt(), it[2].split(' '))
                    "notifications" -> notificationsOff = it[1] == "off"
                    else -> backend.features[it[1].toInt()] = it[2] == "on"
                }
            }
        }
        allowNotificationsAndGoOnline(app)
        if (notificationsOff) notifications(false)
        launch()
        settle()
        show(0, "launch")
        lines.drop(header.size).forEachIndexed { i, line ->
            val step = i + 1
            runCatching { perform(step, line); settle() }.onFailure {
                throw AssertionError("step $step: $line: ${it.message}\nvisible: ${texts()}", it)
            }
            show(step, line)
        }
    }

    private fun notifications(on: Boolean) {
        if (!on) shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(on)
    }

    private fun launch() {
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        stack += Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().shownToUser()
    }

    /** Versions before 8 kept fines, and before 12 taxes, in the "arts" database, which the upgrades carry over. */
    private fun oldDatabase(version: Int, data: List<String>) {
        when {
            data[0] == "fine" && version < 8 -> createArts(app) { it.addArtsFine(data[1].takeLast(6), data[1], data[2]) }
            data[0] == "tax" && version < 12 -> createArts(app) { it.addArtsTax(data[1]) }
            data[0] != "tax" -> throw AssertionError("database $version: no fine or tax ${data.joinToString(" ")}")
        }
        createVersion(app, version) { if (data[0] == "tax" && version >= 12) it.addTax(data[1]) }
    }

    private fun installApp(packageName: String, label: String) {
        val info = ApplicationInfo().also { it.packageName = packageName; it.nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = packageName; it.applicationInfo = info })
        shadowOf(app.packageManager).setApplicationIcon(packageName, ColorDrawable(Color.rgb(33, 150, 83)))
    }

    private fun installMailApp(packageName: String, label: String) {
        installApp(packageName, label)
        val info = app.packageManager.getApplicationInfo(packageName, 0)
        val compose = ActivityInfo().also { it.packageName = packageName; it.name = "$packageName.Compose"; it.applicationInfo = info }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), ResolveInfo().also { it.nonLocalizedLabel = label; it.activityInfo = compose })
    }

    @Suppress("DEPRECATION")
    private fun perform(step: Int, line: String) {
        val command = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (command) {
            "tap" -> find(rest).let { view -> link(view, rest)?.onClick(view) ?: tap(view) }
            "hold" -> generateSequence(find(rest)) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
            "rate" -> (find(rest.substringBefore(' ')) as android.widget.RatingBar).rating = rest.substringAfter(' ').toFloat()
            "type" -> find(rest.substringBefore(' ')).let { (it as? TextInputLayout)?.editText ?: it as EditText }.setText(unquote(rest.substringAfter(' ', "")))
            "back" -> ShadowDialog.getLatestDialog()?.takeIf { it.window?.decorView in roots() }?.onBackPressed() ?: top.onBackPressed()
            "wait" -> if (rest.startsWith("\"")) {
                val text = unquote(rest)
                val deadline = System.currentTimeMillis() + 60_000
                while (texts().none { text in it }) {
                    if (System.currentTimeMillis() > deadline) throw AssertionError("\"$text\" not shown within 60 s")
                    tick()
                }
            } else {
                val deadline = System.currentTimeMillis() + rest.toLong()
                while (System.currentTimeMillis() < deadline) tick()
            }
            "url" -> webView().let { shadowOf(it).webViewClient.onPageFinished(it, unquote(rest)); shadowOf(it).webChromeClient?.onProgressChanged(it, 100) }
            "link" -> webView().let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, LinkRequest(Uri.parse(unquote(rest)))) }
            "bridge" -> webView().let { web ->
                val bridge = shadowOf(web).getJavascriptInterface("WebToNativeBridge")
                bridge.javaClass.getMethod(rest.substringBefore(' '), String::class.java).invoke(bridge, unquote(rest.substringAfter(' ')))
            }
            "set" -> rest.split(' ', limit = 2).let { System.setProperty(it[0], it[1]) }
            "network" -> shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(rest == "on")
            "restart" -> { stack.last().pause().stop(); stack.reversed().forEach { it.destroy() }; stack.clear(); launch() }
            "screenshot" -> screenshot(String.format("%02d-%s.png", step, rest))
            "refresh" -> roots().flatMap { allViews(it) }.filterIsInstance<RefreshLayout>().first { (it as View).getGlobalVisibleRect(android.graphics.Rect()) }.autoRefresh()
            "permission" -> shadowOf(top).lastRequestedPermission.let { request ->
                val allow = rest == "allow"
                if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
                if (allow && POST_NOTIFICATIONS in request.requestedPermissions) notifications(true)
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
            }
            else -> throw AssertionError("unknown command $command")
        }
    }

    /** A view by id name (`btn_next`) or by its text (`"Some text"`: equal first, else containing, else its content description), top window first. */
    private fun find(target: String): View {
        val views = roots().reversed().flatMap { views(it) }
        if (target.startsWith("\"")) {
            val text = unquote(target)
            val withText = views.filterIsInstance<TextView>()
            return withText.firstOrNull { it.text.toString() == text } ?: withText.firstOrNull { text in it.text.toString() }
                ?: views.firstOrNull { it.contentDescription?.toString() == text }
                ?: roots().reversed().firstNotNullOfOrNull { scrolledTo(it, text) }
                ?: throw AssertionError("no visible view with text \"$text\"")
        }
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        if (id == 0) throw AssertionError("no id named $target")
        // Of several views with the id (the pages a pager keeps beside the current one), the one on screen.
        val withId = views.filter { it.id == id }
        return withId.firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: withId.firstOrNull()
            ?: throw AssertionError("no visible view with id $target")
    }

    /** A row of a list (a popup menu's, say) is tapped through its list; any other view through itself or a clickable parent. */
    private fun tap(view: View) {
        val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is AdapterView<*> }
        val list = row?.parent as? AdapterView<*>
        if (row != null && list != null) list.getPositionForView(row).let { list.performItemClick(row, it, list.getItemIdAtPosition(it)) }
        else clickable(view).performClick()
    }

    /** The link (a clickable span) of a text that covers the tapped `"words"`, which a tap on them follows. */
    private fun link(view: View, target: String): ClickableSpan? = ((view as? TextView)?.text as? Spanned)?.takeIf { target.startsWith("\"") }?.let { text ->
        val words = unquote(target)
        val start = text.indexOf(words).takeIf { it >= 0 } ?: return null
        text.getSpans(start, start + words.length, ClickableSpan::class.java)
            .firstOrNull { text.getSpanStart(it) <= start && text.getSpanEnd(it) >= start + words.length }
    }

    private fun clickable(view: View): View {
        var current: View? = view
        while (current != null && !current.isClickable) current = current.parent as? View
        return current ?: view
    }

    private fun unquote(text: String) = text.trim().removeSurrounding("\"").replace("\\n", "\n")

    /** The current web view, also while the screen still hides it until its page has loaded (a sheet not shown yet: the last to load a page). */
    private fun webView(): WebView = roots().flatMap { allViews(it) }.filterIsInstance<WebView>().firstOrNull() ?: checkNotNull(PageWebView.loading) { "no web view" }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    /** The current activity's window and the windows it owns (dialogs, bottom sheets, popups), in order. */
    private fun roots(): List<View> {
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        val owned = (windows + listOfNotNull(dialog)).filter { root ->
            owner(root).let { it == null || it == top } && stack.none { root == it.get().window.decorView }
        }
        return (listOf(top.window.decorView) + owned).distinct().filter { it.isShown }
    }

    private fun owner(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }

    private fun texts(): List<String> = roots().flatMap { views(it) }
        .mapNotNull { view ->
            (view as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                ?: (view as? WebView)?.let { web -> listOfNotNull(shadowOf(web).lastLoadedUrl?.let { "(web page $it)" },
                    shadowOf(web).lastEvaluatedJavascript?.let { "(web script $it)" }).joinToString("\n").ifEmpty { null } }
        }
        .fold(listOf()) { list, text -> if (list.lastOrNull() == text) list else list + text }

    private fun show(step: Int, line: String) {
        println("== step $step: $line [${top.javaClass.simpleName}]")
        texts().forEach { println(it) }
        app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()?.takeIf { it != clip }
            ?.let { clip = it; println("(clipboard: $it)") }
        ShadowToast.shownToastCount().takeIf { it != toasts }?.let { toasts = it; println("(toast: ${ShadowToast.getTextOfLatestToast()})") }
    }

    /** Idles until the visible texts have not changed for 500 ms, at most 5 s. */
    private fun settle() {
        val deadline = System.currentTimeMillis() + 5_000
        var last = texts()
        var stableSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - stableSince < 500) {
            tick()
            val now = texts()
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            }
        }
    }

    /** Runs the main looper for 50 ms of its clock and follows started and finished activities. */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        followActivities()
        Thread.sleep(50)
    }

    private val started = ArrayDeque<Intent>()

    /** Robolectric hands the started activities back last first: they are followed in the order they were started (startActivities). */
    private fun nextStarted(): Intent? {
        if (started.isEmpty()) started += generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
        return started.removeFirstOrNull()
    }

    private fun followActivities() {
        while (true) {
            val intent = nextStarted() ?: break
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            val cls = name?.let { runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull() }
            if (cls == null) {
                println("(not followed: $intent)")
                intent.extras?.let { extras -> extras.keySet().sorted().forEach { key -> println("  $key: ${extras.get(key).let { if (it is Array<*>) it.toList() else it }}") } }
                // A text file the app shares (a mail's attachment): its first lines.
                (intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))?.takeIf { it.authority?.startsWith(app.packageName) == true && app.contentResolver.getType(it)?.startsWith("text/") == true }
                    ?.let { uri -> app.contentResolver.openInputStream(uri)?.reader()?.readText()?.lines()?.take(8)?.forEach { println("  | $it") } }
                // Another app on the phone (a bank's): the user comes back from it to the app that asked for a result.
                // With notifications off, the user answers their permission's prompt (`permission allow|deny`).
                val prompt = notificationsOff && intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.contains(POST_NOTIFICATIONS) == true
                if (intent.`package`.let { it != null && it != app.packageName } && !prompt) runCatching { shadowOf(top).receiveResult(intent, Activity.RESULT_CANCELED, null) }
                continue
            }
            stack.last().pause().stop()
            // CLEAR_TOP: the activity's running instance and those above it are finished first, as on a phone.
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfLast { it.get().javaClass == cls }.takeIf { it >= 0 }
                ?.let { i -> stack.subList(i, stack.size).onEach { it.destroy() }.clear() }
            stack += Robolectric.buildActivity(cls, intent).setup().shownToUser()
        }
        var popped = false
        while (stack.size > 1 && stack.any { it.get().isFinishing }) {
            stack.removeAt(stack.indexOfLast { it.get().isFinishing }).close()
            popped = true
        }
        if (popped && !top.isFinishing) stack.last().restart().resume()
    }

    private fun screenshot(name: String) {
        val decor = top.window.decorView
        if (decor.width == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots().forEach { root ->
            val gravity = (root.layoutParams as? WindowManager.LayoutParams)?.gravity ?: 0
            val y = if (root == decor) 0 else if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) decor.height - root.height else (decor.height - root.height) / 2
            canvas.save()
            canvas.translate(((decor.width - root.width) / 2).toFloat(), y.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val out = File(projectFile(System.getProperty("build.dir") ?: "target"), "screenshots/$name")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(screenshot ${out.path})")
    }

    /** A tap on a link of the page, as the web view's client hears it. */
    private class LinkRequest(private val uri: Uri) : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun projectFile(path: String) = File(path).let { if (it.isAbsolute) it else File(System.getProperty("basedir") ?: ".", path) }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
