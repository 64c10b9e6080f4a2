/*
 * Checks that when the update manager factory offers the update this test sets, MainActivity shows
 * the update dialog and finishes once the user declines it. The offered update lives in a static
 * field of the factory, so the @After method clears it for the next test.
 */
package ru.syredex.android.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.rustore.sdk.appupdate.manager.factory.RuStoreAppUpdateManagerFactory
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun storeOffersNoUpdate() {
        RuStoreAppUpdateManagerFactory.availableUpdate = null
    }

    @Test
    fun urgentUpdateIsOfferedAndRefusingItClosesTheApp() {
        RuStoreAppUpdateManagerFactory.availableUpdate = AppUpdateInfo(updateAvailability = 2, installStatus = 0, updatePriority = 5)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()

        // Waits for the dialog; its texts serve as the state while polling.
        runUntil({ texts(prompt()) }) { prompt() != null }
        viewWithText(prompt(), "Не сейчас").performClick()

        // Declining must finish MainActivity.
        runUntil({ main.isFinishing }) { main.isFinishing }
    }

    /**
     * The decor view of the last shown dialog whose texts contain the update title, or null before
     * one appears.
     */
    private fun prompt(): View? = ShadowDialog.getShownDialogs()
        .map { it.window?.decorView }.lastOrNull { "Доступно обновление" in texts(it) }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
