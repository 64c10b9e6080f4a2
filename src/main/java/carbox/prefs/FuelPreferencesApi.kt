/*
 * Read-write settings for the fuel screens: the chosen filter, the saved map camera position, and
 * flags for the quiz, onboarding, card-adding and discount-banner steps.
 */
package carbox.prefs

import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.common.entities.location.CarBoxCameraPosition

interface FuelPreferencesApi {
    var selectedFilter: Filter
    var cameraPosition: CarBoxCameraPosition
    var isQuizVisited: Boolean
    var isOnboardingStoryShown: Boolean
    var isOnboardingShown: Boolean
    var isAddCardProcessPassed: Boolean
    var isDiscountBannerClicked: Boolean
}
