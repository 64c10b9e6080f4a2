/*
 * Contract through which the presenter asks the thanks screen to close.
 */
package ru.syredex.android.communal.thanks

import moxy.MvpView

interface CommunalThanksView : MvpView {

    fun close()
}
