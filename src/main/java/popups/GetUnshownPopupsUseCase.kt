package popups

import popupdata.ScreenPopupEntity
import popup.PopupRepository
import ru.syredex.android.common.utils.Screen

class GetUnshownPopupsUseCase(private val popupRepository: PopupRepository) {

    /**
     * The stored popups of [screen] not shown yet: popup is the first one for the whole screen (null when
     * there is none), items are those bound to a document.
     */
    fun getPopup(screen: Screen): Result {
        val shown = popupRepository.shownIds()
        val unshown = popupRepository.popups().filter { it.screen == screen.value && it.id !in shown }
        return Result(unshown.firstOrNull { it.document == null }, unshown.filter { it.document != null })
    }

    data class Result(val popup: ScreenPopupEntity?, val items: List<ScreenPopupEntity> = emptyList())
}
