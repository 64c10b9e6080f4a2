/*
 * Exercises the notification-contacts section of settings against the stub: opening it, asking for
 * the notification permission, and editing email and phone through a dialog. confirm() waits for
 * the latest dialog, fills its TextInputLayout and presses the positive button. dialog() and
 * input() always refer to the newest dialog ShadowDialog has seen. state() pairs the visible texts
 * with the stub's call log for runUntil.
 */
package ru.syredex.android.settings

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Dialog
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.feed.notifications.NotificationPermissionDialog
import com.google.android.material.textfield.TextInputLayout
import features.FeatureManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Feature
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsContactsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity

    @Test
    fun withNotificationsOffTheScreenOffersThemAndAsksForThePermission() {
        // With the permission denied and notifications off, the screen shows the offer to turn
        // them on.
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        openNotificationContacts()
        activity.requireViewById<View>(R.id.btnNotification).performClick()
        // The permission dialog is a child fragment of a top-level fragment, so the check looks
        // one level down.
        runUntil(::state) { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is NotificationPermissionDialog } } }
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NotificationPermissionDialog>().single()
        dialog.requireView().requireViewById<View>(R.id.btn_allow_notifications).performClick()
        // Robolectric records the permission request but does not answer it, so the grant is fed
        // back by hand; the offer block should then hide.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        runUntil(::state) { !activity.requireViewById<View>(R.id.llNotification).isShown }
    }

    private fun openNotificationContacts() {
        // The push feature is saved to preferences before the activity is built, so the screen
        // finds it when it starts.
        FeatureManager(App.appComponent().preferences()).saveFeatures(listOf(Feature(FEATURE_PUSH, true)))
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        runUntil(::state) { "Уведомления" in texts(root()) }
        activity.requireViewById<View>(R.id.tvNotifications).performClick()
        // A non-empty phone field means the contacts have loaded, so the dialogs open with data in
        // place.
        runUntil(::state) { activity.findViewById<EditText>(R.id.etPhone)?.text?.isNotEmpty() == true }
    }

    @Test
    fun emailAndPhoneEnteredInSettingsAreSavedOnTheServer() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        openNotificationContacts()
        // Tapping the field opens the edit dialog instead of editing in place.
        activity.requireViewById<EditText>(R.id.etEmail).performClick()
        confirm("driver@example.com")
        runUntil(::state) { backend.user["email"] == "driver@example.com" }

        activity.requireViewById<EditText>(R.id.etPhone).performClick()
        // The ten digits "9161234567" are sent as "+79161234567" and shown as "+7 (916) 123 45
        // 67".
        confirm("9161234567")
        runUntil(::state) { backend.user["phone"] == "+79161234567" }
        runUntil(::state) { "+7 (916) 123 45 67" in texts(root()) && "driver@example.com" in texts(root()) }
    }

    @Test
    fun aWrongEmailOrAShortPhoneStaysInTheDialogWithAnErrorAndIsNotSent() {
        openNotificationContacts()
        // Snapshot of the log length, so only requests made after this point are checked.
        val sent = backend.calls.size
        activity.requireViewById<EditText>(R.id.etEmail).performClick()
        // "driver@example" has no domain suffix, so it is rejected with the error below and the
        // dialog stays open.
        confirm("driver@example")
        assertEquals("Введите корректный адрес эл. почты", input().error)

        // The rejected dialog is still showing; without closing it, confirm would find it at once
        // and type into it instead of waiting for the phone dialog.
        dialog().dismiss()
        activity.requireViewById<EditText>(R.id.etPhone).performClick()
        // Six digits, "916123", is too short for a phone number.
        confirm("916123")
        assertEquals("Введите корректный номер телефона", input().error)
        assertFalse(backend.calls.toString(), backend.calls.drop(sent).any { it == "POST email" || it == "POST user/phone" })
    }

    private fun confirm(text: String) {
        runUntil(::state) { ShadowDialog.getLatestDialog()?.isShowing == true }
        input().editText!!.setText(text)
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the click's handling run, whether validation or sending, before the caller
        // checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun input(): TextInputLayout = dialog().findViewById<TextInputLayout>(R.id.contactInput)!!

    private fun root() = activity.window.decorView

    private fun state() = texts(root()) to backend.calls

    companion object {
        private const val FEATURE_PUSH = 183

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
