/*
 * Builds the Moshi adapter factory that turns each popup item object into a BasePopupItem subclass
 * chosen by its "type" string.
 */
package ru.syredex.android.common.network.adapter

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import ru.syredex.android.main.popup.item.BasePopupItem
import ru.syredex.android.main.popup.item.ButtonBlockPopupItem
import ru.syredex.android.main.popup.item.ButtonPopupItem
import ru.syredex.android.main.popup.item.CheckBoxBlockPopupItem
import ru.syredex.android.main.popup.item.CheckBoxPopupItem
import ru.syredex.android.main.popup.item.EditTextPopupItem
import ru.syredex.android.main.popup.item.IconPopupItem
import ru.syredex.android.main.popup.item.ImagePopupItem
import ru.syredex.android.main.popup.item.RadioBlockPopupItem
import ru.syredex.android.main.popup.item.RadioPopupItem
import ru.syredex.android.main.popup.item.SpacePopupItem
import ru.syredex.android.main.popup.item.TextPopupItem

abstract class PopupItemAdapterFactory {

    companion object PopupItemSubtypes {
        /**
         * Labels are matched exactly and case-sensitively, so {"type":"checkBoxBlock"} yields
         * CheckBoxBlockPopupItem while "checkbox" matches nothing and Moshi throws. Each label
         * must be unique, since Moshi rejects a repeated one when the factory is built. On
         * encoding, the label registered for the object's class is written back into "type", so a
         * BasePopupItem subclass missing from this list cannot be serialized. Single items and
         * their Block counterparts carry separate labels.
         */
        fun createPopupItemAdapterFactory(): PolymorphicJsonAdapterFactory<BasePopupItem> =
            PolymorphicJsonAdapterFactory
                .of(BasePopupItem::class.java, "type")
                .withSubtype(TextPopupItem::class.java, "text")
                .withSubtype(IconPopupItem::class.java, "icon")
                .withSubtype(ImagePopupItem::class.java, "image")
                .withSubtype(SpacePopupItem::class.java, "space")
                .withSubtype(ButtonPopupItem::class.java, "button")
                .withSubtype(ButtonBlockPopupItem::class.java, "buttonBlock")
                .withSubtype(RadioPopupItem::class.java, "radio")
                .withSubtype(RadioBlockPopupItem::class.java, "radioBlock")
                .withSubtype(CheckBoxPopupItem::class.java, "checkBox")
                .withSubtype(CheckBoxBlockPopupItem::class.java, "checkBoxBlock")
                .withSubtype(EditTextPopupItem::class.java, "editText")
    }
}
