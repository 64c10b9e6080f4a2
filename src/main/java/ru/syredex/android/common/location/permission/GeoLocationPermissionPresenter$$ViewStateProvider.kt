/*
 * Gives Moxy a new GeoLocationPermissionViewState whenever it needs the view state for
 * GeoLocationPermissionPresenter.
 */
package ru.syredex.android.common.location.permission

import gps.permission.GeoLocationPermissionViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GeoLocationPermissionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return GeoLocationPermissionViewState()
    }
}
