/*
 * Lets the presenter switch the onboarding on or off in the view.
 */
package ru.syredex.android.taxes.add.welcometab

import moxy.MvpView

interface TaxesWelcomeTabView : MvpView {

    fun showOnboarding(isEnabled: Boolean)
}
