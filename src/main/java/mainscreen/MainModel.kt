package mainscreen

import managers.PreferencesManager

/**
 * The main screen's one-time marks: the "new" dots of the insurance and finance tabs and the
 * stories shown at start, each cleared once the user has seen it.
 */
class MainModel(private val preferences: PreferencesManager) {

    fun isStoriesEnabled(): Boolean = !preferences.getBoolean(KEY_STORIES_SHOWN)

    fun markStoriesShown() = preferences.putBoolean(KEY_STORIES_SHOWN, true)

    fun hasInsurance(): Boolean = !preferences.getBoolean(KEY_INSURANCE_SHOWN)

    fun markInsuranceShown() = preferences.putBoolean(KEY_INSURANCE_SHOWN, true)

    fun hasFinance(): Boolean = !preferences.getBoolean(KEY_FINANCE_SHOWN)

    fun markFinanceShown() = preferences.putBoolean(KEY_FINANCE_SHOWN, true)

    private companion object {
        const val KEY_STORIES_SHOWN = "main_stories_shown"
        const val KEY_INSURANCE_SHOWN = "main_insurance_tab_shown"
        const val KEY_FINANCE_SHOWN = "main_finance_tab_shown"
    }
}
