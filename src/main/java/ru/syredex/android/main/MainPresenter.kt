/*
 * Contract for a main-screen presenter: the view forwards tab choices, back presses and clicks,
 * and getTabIndex maps a tab tag to its index. onTabSelected defaults tabIndex to null and
 * analytics to off.
 */
package ru.syredex.android.main

import android.os.Bundle

interface MainPresenter {

    fun getTabIndex(tag: String): Int

    fun onBackPressed()

    fun onRetryClicked()

    fun onPaymentsClicked()

    fun onHelpClicked()

    fun onStarted()

    fun onScreenShown()

    fun setArguments(arguments: Bundle)

    fun onTabSelected(
        refresh: Boolean,
        tag: String,
        arguments: Bundle,
        tabIndex: Int? = null,
        trackAnalytics: Boolean = false
    )
}
