/*
 * Checks the app's dependency graph under Robolectric, with App as the application. One test
 * drives a presenter taken from the graph until the backend has recorded a "POST email" call. The
 * other reflectively calls every accessor of AppComponent and collects each one that throws or
 * returns null. Both tests share one class-level backend rule.
 */
package ru.syredex.android.common.app

import android.os.Bundle
import android.os.Looper
import app.di.AppComponent
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppGraphTest {

    @Test
    fun presenterFromTheGraphSendsTheEmailToTheServer() {
        val presenter = App.appComponent().collectEmailPresenter()
        // The presenter reads an empty Bundle before submitEmail, so it is set up with no
        // arguments.
        presenter.readArguments(Bundle())

        presenter.submitEmail("driver@example.com")

        // The wait lasts at most 10 seconds. Each pass drains queued main-looper tasks, then
        // sleeps 20 ms so background work can post back.
        val deadline = System.currentTimeMillis() + 10_000
        while ("POST email" !in backend.calls && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // backend.calls is the failure message, so it shows what was recorded.
        assertTrue(backend.calls.toString(), "POST email" in backend.calls)
    }

    @Test
    fun everyAccessorOfTheGraphBuildsItsObject() {
        val component = App.appComponent()
        // Only zero-parameter methods not declared by Object count as accessors. Reflective
        // failures arrive wrapped, so the cause is reported when there is one.
        val failures = AppComponent::class.java.methods
            .filter { it.parameterCount == 0 && it.declaringClass != Any::class.java }
            .mapNotNull { accessor ->
                runCatching { checkNotNull(accessor.invoke(component)) }.exceptionOrNull()?.let { "${accessor.name}: ${it.cause ?: it}" }
            }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
