package ru.syredex.android.registration

/**
 * Callbacks the registration steps ask of their host activity.
 */
interface RegistrationRouter {
    fun showBottomSheet()

    fun dismissBottomSheet()

    fun onNextScreenRequested()

    fun onAddDocsRequested()

    /** The fines step comes next in the registration flow. */
    fun openRenneMex() = onNextScreenRequested()

    fun openTaxesRegistration() = onAddDocsRequested()
}
