/*
 * Creates one navigator for the activity's container, passes that same instance to the holder from
 * cicerone in attach, and calls the holder's removeNavigator() in detach.
 */
package app.screens

import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.Cicerone as d_2
import com.github.terrakok.cicerone.androidx.AppNavigator as c_2

class RouterHolder(cicerone: d_2<*>, activity: FragmentActivity, containerId: Int) {

    private val navigatorHolder = cicerone.getNavigatorHolder()
    private val navigator = c_2(activity, containerId)

    fun attach() {
        navigatorHolder.setNavigator(navigator)
    }

    fun detach() {
        navigatorHolder.removeNavigator()
    }
}
