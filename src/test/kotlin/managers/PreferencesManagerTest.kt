/*
 * Tests PreferencesManager over Robolectric's application context with no backend. Values written
 * through one instance must be readable through a new one, absent keys must yield type defaults or
 * a given default, and observe must emit a key's name only when that key's value actually changes.
 */
package managers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun readsBackWhatAnotherInstanceStored() {
        // apply scopes the three writes to an instance that is dropped afterwards.
        PreferencesManager(context).apply {
            putBoolean("pref_was_shown_welcome", true)
            putLong("sp_key_app_rate_show_time", 1_700_000_000_000L)
            putString("pref_save_sbp_bank", "ru.bank.app")
        }

        // A second instance over the same context must see the first one's writes, so the values
        // cannot live only in the instance.
        val restarted = PreferencesManager(context)

        assertTrue(restarted.getBoolean("pref_was_shown_welcome"))
        assertEquals(1_700_000_000_000L, restarted.getLong("sp_key_app_rate_show_time"))
        assertEquals("ru.bank.app", restarted.getString("pref_save_sbp_bank"))
    }

    @Test
    fun absentKeysReadAsTheirDefaults() {
        val preferencesManager = PreferencesManager(context)

        // Defaults for absent keys: false for booleans, the passed default when one is given, 0
        // for longs, and an empty string for strings.
        assertFalse(preferencesManager.getBoolean("pref_feed_tooltips_shown"))
        assertTrue(preferencesManager.getBoolean("pref_feed_contact_form_shown", true))
        assertEquals(0L, preferencesManager.getLong("last_fine_auto_update"))
        assertEquals("", preferencesManager.getString("pref_app_previous_version"))
    }

    @Test
    fun observeEmitsOnlyWhenItsKeyChanges() {
        val preferencesManager = PreferencesManager(context)
        // test() subscribes a test observer that records every emitted value from now on.
        val emissions = preferencesManager.observe("sp_key_app_is_rated").test()

        preferencesManager.putBoolean("sp_key_app_is_rated", true)
        // Trace: absent → true emits once; true again emits nothing; the other key is ignored;
        // true → false emits again. That gives exactly two emissions.
        preferencesManager.putBoolean("sp_key_app_is_rated", true)
        preferencesManager.putBoolean("pref_qr_scan_tooltip_shown", true)
        preferencesManager.putBoolean("sp_key_app_is_rated", false)

        emissions.assertValues("sp_key_app_is_rated", "sp_key_app_is_rated")
    }
}
