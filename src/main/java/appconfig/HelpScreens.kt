/*
 * Groups the string keys of help-screen texts into three holder classes, each paired with a
 * ScreenId. The object creates each holder lazily, on first access. Callers read a key here and
 * look it up in a text dictionary, as HelpFragment.setDictionary does with textForClearDataKey.
 */
package appconfig

import app.navigation.ScreenId

object HelpScreens {
    /**
     * The lazy delegate builds the holder on the first read and returns that same instance on
     * every later read.
     */
    val identificationTexts: IdentificationTexts by lazy {
        IdentificationTexts()
    }

    val renneMexTexts: RenneMexTexts by lazy {
        RenneMexTexts()
    }

    val otherHelpTexts: OtherHelpTexts by lazy {
        OtherHelpTexts()
    }

    class IdentificationTexts {
        private val screenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS
        val toolbarTitleKey = "toolbar_title"
        val titleKey = "title"
        val subtitleKey = "subtitle"
        val passDescriptionKey = "pass_description"
        val innDescriptionKey = "inn_description"
        val snilsDescriptionKey = "snils_description"
        val uinDescriptionKey = "uin_description"
    }

    class RenneMexTexts {
        private val screenId = ScreenId.SCREEN_ID_FINES_REGISTRATION
        val descriptionForNextKey = "description_for_next"
    }

    class OtherHelpTexts {
        private val screenId = ScreenId.SCREEN_ID_OTHER_HELPS
        val textForClearDataKey = "text_for_clear_data"
    }
}
