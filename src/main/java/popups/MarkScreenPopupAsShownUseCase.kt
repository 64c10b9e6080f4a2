/*
 * Records the popup's id in the shown set, so GetUnshownPopupsUseCase leaves that popup out
 * afterwards.
 */
package popups

import popupdata.ScreenPopupEntity
import popup.PopupRepository

class MarkScreenPopupAsShownUseCase(private val popupRepository: PopupRepository) {

    fun markAsShown(popup: ScreenPopupEntity) {
        popupRepository.markShown(popup.id)
    }
}
