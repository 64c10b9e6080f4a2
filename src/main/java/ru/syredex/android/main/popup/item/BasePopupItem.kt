/*
 * Roots a sealed set of popup items, each with a showOrder, and maps each item to the Parcelable
 * view object that the popup list displays. Block items map their children the same way and cast
 * the results. Because data uses an exhaustive when, a new subclass does not compile until it gets
 * a branch there.
 */
package ru.syredex.android.main.popup.item

import android.os.Parcelable
import ru.syredex.android.main.popup.adapter.ButtonBlockVO
import ru.syredex.android.main.popup.adapter.ButtonPopupVO
import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO
import ru.syredex.android.main.popup.adapter.CheckBoxViewObject
import ru.syredex.android.main.popup.adapter.EditTextVO
import ru.syredex.android.main.popup.adapter.IconVO
import ru.syredex.android.main.popup.adapter.ImageVO
import ru.syredex.android.main.popup.adapter.RadioBlockVO
import ru.syredex.android.main.popup.adapter.RadioVO
import ru.syredex.android.main.popup.adapter.SpaceVO
import ru.syredex.android.main.popup.adapter.TextVO

/**
 * data is a getter, so each read builds fresh view objects; a tick or text set on one copy is not
 * seen by the next read.
 */
sealed class BasePopupItem {
    /**
     * Used as both id and order for buttons, and as order for radios and checkboxes.
     */
    abstract val showOrder: Int

    /** The view object the popup's list shows for this item. */
    val data: Parcelable
        get() = when (this) {
            is TextPopupItem -> TextVO(text, color, size, weight, alignment)
            is IconPopupItem -> IconVO(url, color)
            is ImagePopupItem -> ImageVO(url, alignTop)
            is SpacePopupItem -> SpaceVO(height)
            is ButtonPopupItem -> ButtonPopupVO(showOrder, showOrder, text, textColor, backgroundColor, action, event, style)
            is ButtonBlockPopupItem -> ButtonBlockVO(buttons.map { it.data as ButtonPopupVO })
            is RadioPopupItem -> RadioVO(id, showOrder, text, checked)
            is RadioBlockPopupItem -> RadioBlockVO(title, radios.map { it.data as RadioVO })
            is CheckBoxPopupItem -> CheckBoxViewObject(id, showOrder, text, checked)
            is CheckBoxBlockPopupItem -> CheckBoxBlockVO(title, checkBoxes.map { it.data as CheckBoxViewObject })
            is EditTextPopupItem -> EditTextVO(title, hint)
        }
}
