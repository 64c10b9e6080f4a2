/*
 * The commands the sign-in presenter sends to its screen: the tab list, the tab to select or show,
 * and hiding the keyboard.
 */
package ru.syredex.android.taxes.ndflka.signin

import moxy.MvpView
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInAdapter.SignInTab

interface NdflkaSignInView : MvpView {

    fun setTabs(tabs: List<SignInTab>)

    fun selectTab(position: Int)

    fun setCurrentTab(tab: SignInTab)

    fun hideKeyboard()
}
