/*
 * Builds the app-wide component in onCreate and keeps it in the companion field that
 * appComponent() and get() both return; calling either before onCreate throws, the field being
 * lateinit. The component comes first because its lifecycle callbacks and the version record both
 * need it.
 */
package ru.syredex.android.common.app

import android.app.Application
import app.di.AppComponent
import app.di.ComponentFactory

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        component = ComponentFactory.builder().context(this).build()
        registerActivityLifecycleCallbacks(component.activityLifecycleCallbacks())
        recordVersion()
    }

    private fun recordVersion() {
        val preferences = component.preferences()
        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        val lastVersion = preferences.getString(KEY_APP_VERSION)
        // Stored A and running B saves A as the previous version; an empty stored value or a
        // restart on A leaves it unchanged.
        if (lastVersion.isNotEmpty() && lastVersion != version) {
            preferences.putString(KEY_APP_PREVIOUS_VERSION, lastVersion)
        }
        preferences.putString(KEY_APP_VERSION, version)
    }

    companion object {

        private lateinit var component: AppComponent

        private const val KEY_APP_VERSION = "pref_app_version"
        private const val KEY_APP_PREVIOUS_VERSION = "pref_app_previous_version"

        /** The A/B group the feed's in-app tooltips are shown to, named by the `app.user.group` setting. */
        val userGroup: Long get() = System.getProperty("app.user.group")?.toLongOrNull() ?: 0

        @JvmStatic
        fun appComponent(): AppComponent = component

        @JvmStatic
        fun get(): AppComponent = component
    }
}
