/*
 * Builds the Moshi adapter factory that chooses a PopupContent subclass by the JSON "type" field,
 * using the private Type labels.
 */
package ru.syredex.android.common.network.adapter

import android.os.Parcelable
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlinx.parcelize.Parcelize
import popupcontent.PopupContent
import ru.syredex.android.main.popup.v2.item.content.FullscreenAddDlPopupContent
import ru.syredex.android.main.popup.v2.item.content.SimplePopupContent

abstract class PopupContentAdapterFactory {

    companion object SubtypeFactories {
        /**
         * "simple" decodes to SimplePopupContent and "fullscreenAddDl" to
         * FullscreenAddDlPopupContent; the same label is written when encoding, and unregistered
         * labels or subclasses make Moshi fail.
         */
        fun createPopupContentAdapterFactory(): PolymorphicJsonAdapterFactory<PopupContent> = PolymorphicJsonAdapterFactory
                .of(PopupContent::class.java, "type")
                .withSubtype(SimplePopupContent::class.java, Type.SIMPLE.value)
                .withSubtype(FullscreenAddDlPopupContent::class.java, Type.FULLSCREEN_ADD_DL.value)
    }

    @Parcelize
    private enum class Type(val value: String) : Parcelable {
        SIMPLE("simple"),
        FULLSCREEN_ADD_DL("fullscreenAddDl")
    }
}
