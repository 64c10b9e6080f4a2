/*
 * Creates one navigator for the activity's container, passes that same instance to the holder from
 * cicerone in attach, and calls the holder's b() in detach.
 */
package app.screens

import androidx.fragment.app.FragmentActivity
import n1.d_2
import o1.c_2

class RouterHolder(cicerone: d_2, activity: FragmentActivity, containerId: Int) {

    private val navigatorHolder = cicerone.a()
    private val navigator = c_2(activity, containerId)

    fun attach() {
        navigatorHolder.a(navigator)
    }

    fun detach() {
        navigatorHolder.b()
    }
}
