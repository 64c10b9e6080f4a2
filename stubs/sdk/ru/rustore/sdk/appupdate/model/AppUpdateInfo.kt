/*
 * Stand-in for the RuStore app update SDK's update info (ru.rustore.sdk:appupdate, not served here).
 */
package ru.rustore.sdk.appupdate.model

class AppUpdateInfo(
    val updateAvailability: Int,
    val installStatus: Int,
)
