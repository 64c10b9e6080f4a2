package ru.syredex.android.common.app

import android.app.Application
import app.di.AppComponent
import app.di.ComponentFactory

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        component = ComponentFactory.builder().context(this).build()
        registerActivityLifecycleCallbacks(component.activityLifecycleCallbacks())
    }

    companion object {

        private lateinit var component: AppComponent

        /** The A/B group the feed's in-app tooltips are shown to. */
        var userGroup: Long = 0

        @JvmStatic
        fun appComponent(): AppComponent = component

        @JvmStatic
        fun get(): AppComponent = component
    }
}
