/*
 * Stand-in for the RuStore app update SDK's flow options (ru.rustore.sdk:appupdate, not served here).
 */
package ru.rustore.sdk.appupdate.model

class AppUpdateOptions private constructor(val appUpdateType: Int) {

    class Builder {
        private var appUpdateType: Int = 0

        fun appUpdateType(appUpdateType: Int): Builder = apply { this.appUpdateType = appUpdateType }

        fun build(): AppUpdateOptions = AppUpdateOptions(appUpdateType)
    }
}
