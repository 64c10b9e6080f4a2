/*
 * Calls the notification registrar's registerToken in a fresh Robolectric app where the test
 * supplies no push token. It checks that the call completes and that no POST token request reaches
 * the BackendStub.
 */
package app.push

import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PushTokenTest {

    @Test
    fun withoutAPushTokenTheRegistrationEndsQuietlyAndSendsNothing() {
        // blockingAwait rethrows if the Completable errors, so a quiet completion is required as
        // well.
        App.appComponent().notificationRegistrar().registerToken().blockingAwait()

        assertFalse(backend.calls.toString(), "POST token" in backend.calls)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
