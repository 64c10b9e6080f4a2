/*
 * Stand-in for the RuStore app update SDK's install state (ru.rustore.sdk:appupdate, not served here).
 */
package ru.rustore.sdk.appupdate.model

class InstallState(val installStatus: Int)
