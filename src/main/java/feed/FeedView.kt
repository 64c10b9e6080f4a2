/*
 * Moxy view contract for the feed screen: the widget list with its refresh and progress state,
 * errors, popups and review prompts, navigation to web pages, deeplinks and document screens,
 * bonuses, tooltips and policy dialogs. FeedViewState implements it, so every call made through
 * the view state is queued under a per-method strategy before it reaches the attached views.
 */
package feed

import androidx.recyclerview.widget.DiffUtil
import app.card.DocumentType
import moxy.MvpView
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import tooltips.Tooltip

interface FeedView : MvpView {

    fun setBonusesEnabled(isEnabled: Boolean)

    fun setFeedPromptEnabled(isEnabled: Boolean)

    fun setNotificationsHidden(isHidden: Boolean)

    fun showWidgets(widgets: List<Any>)

    /**
     * Unlike showWidgets, this passes a DiffUtil.DiffResult along with the list, so the receiver
     * gets both the new widgets and a computed change set.
     */
    fun updateWidgets(widgets: List<Any>, diffResult: DiffUtil.DiffResult)

    fun hideProgress()

    fun setRefreshing(isRefreshing: Boolean)

    fun setScrollPosition(position: Int)

    fun showBadgeCount(count: Int)

    fun showError(imageRes: Int, text: String, isListEmpty: Boolean)

    fun showReview(review: Result.ReviewSuccess)

    /**
     * The popup is nullable here, and FeedViewState passes a null through unchanged.
     */
    fun showPopup(popup: ScreenPopup?)

    fun showPromoPopup(content: String)

    fun openWebUrl(url: String)

    fun openUserNotifications(url: String)

    fun openDeeplink(deeplink: String)

    fun openAddDocument()

    fun openAddEmail()

    fun openPlateDocument(plateNumber: String)

    fun showDocumentAdded(type: DocumentType)

    fun showBonusesLoading()

    fun showBonusesValue(value: String)

    fun showBonusesRetry()

    fun openBonuses(link: String)

    fun showTooltips(tooltips: Set<Tooltip>)

    fun showMenuTooltips(tooltips: Set<Tooltip>)

    fun showTooltipAt(position: Int, tooltips: Set<Tooltip>)

    fun hideTooltips()

    fun showPolicyInvalidated()

    fun showPolicyInvalidationError()

    fun showPolicyNumberInfo(plate: String, policy: String)

    fun showAddCarOrPolicy(plates: List<String>)

    fun showCloseGalmelorWidgetDialog(plateNumber: String, plateList: List<String>)

    fun openGalmelorSettings(args: GalmelorWidgetSettingsArgs)
}
