package ru.syredex.android.registration.tabs

import ru.syredex.android.registration.RegistrationActivity

sealed class RegistrationTab {

    data class Vehicle(
        val type: RegistrationActivity.FlowType,
        val carId: Long?,
        val vehicleNumber: String?,
        val vehicleRegion: String?
    ) : RegistrationTab()

    object DriverLicense : RegistrationTab()

    object UserTransfer : RegistrationTab()
}
