/*
 * Builds the Moshi adapter factory that picks a Popup subclass from the JSON "type" field.
 */
package ru.syredex.android.common.network.adapter

import android.os.Parcelable
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlinx.parcelize.Parcelize
import popup.Popup
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

abstract class PopupAdapterFactory {

    companion object SubtypeFactories {
        /**
         * "byScreen" decodes to ScreenPopup and "byDoc" to DocPopup; Moshi fails on any other
         * label.
         */
        fun createPopupAdapterFactory(): PolymorphicJsonAdapterFactory<Popup> = PolymorphicJsonAdapterFactory
                .of(Popup::class.java, "type")
                .withSubtype(ScreenPopup::class.java, Type.BY_SCREEN.value)
                .withSubtype(DocPopup::class.java, Type.BY_DOC.value)
    }

    /**
     * Its values are the wire labels, so changing one breaks matching with the JSON.
     */
    @Parcelize
    private enum class Type(val value: String) : Parcelable {
        BY_SCREEN("byScreen"),
        BY_DOC("byDoc")
    }
}
