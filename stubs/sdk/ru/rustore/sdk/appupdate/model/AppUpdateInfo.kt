/*
 * Stand-in for the RuStore app update SDK's update info (ru.rustore.sdk:appupdate, not served here).
 * updateAvailability: 1 none, 2 available; installStatus: 0 unknown, 1 downloaded; update types:
 * 0 flexible, 1 immediate.
 */
package ru.rustore.sdk.appupdate.model

class AppUpdateInfo(
    val updateAvailability: Int,
    val installStatus: Int,
    val updatePriority: Int = 0,
) {

    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean = updateAvailability == 2
}
