package popupdata

import com.squareup.moshi.Moshi
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

/** A popup the backend gave for [screen], kept as its JSON until it is shown; [document] is set for a document's popup. */
data class ScreenPopupEntity(
    val id: String,
    val screen: String,
    val json: String,
    val document: String? = null,
) {
    fun toScreenPopup(moshi: Moshi): ScreenPopup? = moshi.adapter(ScreenPopup::class.java).fromJson(json)

    fun toDocPopup(moshi: Moshi): DocPopup? = moshi.adapter(DocPopup::class.java).fromJson(json)
}
