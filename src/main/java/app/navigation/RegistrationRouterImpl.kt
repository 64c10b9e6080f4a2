/*
 * Routes registration-flow calls to screens through AppRouter using three different calls:
 * openRegistrationStart uses replaceScreen, openFineListScreen uses newRootScreen, and every other
 * method uses navigateTo. The class holds no state besides the router. Each method forwards its
 * arguments to a ScreenFactory builder in the same order it receives them.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.card.DocumentType
import app.screens.ScreenFactory
import router.AppRouter
import ru.syredex.android.registration.RegistrationActivity

class RegistrationRouterImpl(private val router: AppRouter) : ScreenNavigator.RegistrationRouter
{
    override fun openRegistrationStart(isFromNotification: Boolean, notificationId: Long?, title: String?, message: String?, openedFromNotification: Boolean) =
            router.replaceScreen(ScreenFactory.promoScreen(isFromNotification, notificationId, title, message, openedFromNotification))

    override fun openAddDriverLicenseScreen(
        type: RegistrationActivity.FlowType,
        from: String,
        isLicenseAdd: Boolean,
        isOnboardingShown: Boolean,
        availableDocsCount: Long?,
        checkOrgs: Boolean
    ) = router.navigateTo(
            ScreenFactory.fromRegistrationScreen(type, from, isLicenseAdd, isOnboardingShown, availableDocsCount, checkOrgs)
    )

    // Calls newRootScreen with the main screen on the "tag_fines" tab. availableDocsCount is
    // stored as target_item_id and may be null, isOnboardinShown fills
    // is_open_notification_settings, and clearBeforeOpenMain becomes isRegistration.
    override fun openFineListScreen(availableDocsCount: Long?, isOnboardinShown: Boolean, isFromRegistration: Boolean, clearBeforeOpenMain: Boolean) =
            router.newRootScreen(
                    ScreenFactory.mainScreen(
                        "tag_fines",
                        bundleOf(
                                "target_item_id" to availableDocsCount,
                                "is_from_registration" to isFromRegistration,
                                "is_open_notification_settings" to isOnboardinShown
                        ),
                        isRegistration = clearBeforeOpenMain
                    )
            )

    // Despite their names, username is a Long and notificationId is a Boolean; both are forwarded
    // unchanged to verificationScreen.
    override fun openGetOrganisationByCarFragment(
        type: RegistrationActivity.FlowType,
        hasSnils: Boolean,
        username: Long,
        notificationId: Boolean
    ) = router.navigateTo(
            ScreenFactory.verificationScreen(type, hasSnils, username, notificationId)
    )

    override fun openAddStsScreen(
        type: RegistrationActivity.FlowType,
        grz: String,
        hasStsCode: Boolean,
        availableDocsCount: Long?,
        docCountIds: Long?,
        hasEsiaAuth: Boolean,
        isOnboardingShown: Boolean,
        hasFerryAdded: Boolean
    ) = router.navigateTo(
            ScreenFactory.registrationScreen(type, grz, hasStsCode, availableDocsCount, docCountIds, hasEsiaAuth, isOnboardingShown, hasFerryAdded)
    )

    // schemeIsOnboardingShown is a nullable Long, unlike the Boolean isOnboardingShown. Both are
    // forwarded unchanged to addingScreen, along with additionalData.
    override fun openAddingScreen(
        type: DocumentType,
        additionalData: Bundle,
        isOnboardingShown: Boolean,
        isFromDeepLink: Boolean,
        schemeIsOnboardingShown: Long?,
        from: String,
        availableDocsCount: Long?,
        checkOrgs: Boolean
    ) = router.navigateTo(
            ScreenFactory.addingScreen(type, additionalData, isOnboardingShown, isFromDeepLink, schemeIsOnboardingShown, from, availableDocsCount, checkOrgs)
    )
}
