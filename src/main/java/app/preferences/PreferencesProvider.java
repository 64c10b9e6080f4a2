/*
 * Supplies the SharedPreferences instance that callers read and write settings through.
 */
package app.preferences;

import android.content.SharedPreferences;

public interface PreferencesProvider {
    SharedPreferences getPreferences();
}
