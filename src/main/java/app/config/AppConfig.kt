package app.config

import appconfig.LinkTitles

/** Keys (link titles) under which the app config holds the support pages. */
class AppConfig(
    val supportUrlKey: String,
    val supportRequestUrlKey: String,
) {

    companion object {

        private val instance = AppConfig(
            supportUrlKey = LinkTitles.titles().support,
            supportRequestUrlKey = LinkTitles.titles().newRequest,
        )

        fun get(): AppConfig = instance
    }
}
