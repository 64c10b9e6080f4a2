package managers

/** Whether the user has already sent the tax feedback form. */
class TaxFeedbackManager(private val preferences: PreferencesManager) {

    fun isFeedbackSent(): Boolean = preferences.getBoolean(KEY_FEEDBACK_SENT)

    private companion object {
        const val KEY_FEEDBACK_SENT = "pref_tax_feedback_sent"
    }
}
