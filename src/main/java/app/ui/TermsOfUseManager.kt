package app.ui

import managers.PreferencesManager

/**
 * Whether the user accepted the terms of use while adding a document; kept in preferences.
 */
class TermsOfUseManager(private val preferencesManager: PreferencesManager) {

    fun isAccepted(): Boolean = preferencesManager.getBoolean(PREF_TERMS_ACCEPTED, false)

    fun accept() {
        preferencesManager.putBoolean(PREF_TERMS_ACCEPTED, true)
    }

    fun clear() {
        preferencesManager.putBoolean(PREF_TERMS_ACCEPTED, false)
    }

    private companion object {
        const val PREF_TERMS_ACCEPTED = "pref_terms_of_use_accepted"
    }
}
