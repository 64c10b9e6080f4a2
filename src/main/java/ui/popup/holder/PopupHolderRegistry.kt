/*
 * Popup list adapter that maps each popup view object type to the constructor of the holder that
 * draws it, so BaseAdapter can pick a holder by item class.
 */
package ui.popup.holder

import android.os.Bundle
import ru.syredex.android.main.popup.adapter.ButtonBlockVO
import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO
import ru.syredex.android.main.popup.adapter.EditTextVO
import ru.syredex.android.main.popup.adapter.IconVO
import ru.syredex.android.main.popup.adapter.ImageVO
import ru.syredex.android.main.popup.adapter.RadioBlockVO
import ru.syredex.android.main.popup.adapter.SpaceVO
import ru.syredex.android.main.popup.adapter.TextVO
import base.BaseAdapter

/**
 * The nullable callback goes to BaseAdapter, and holders reach it through callback(). They send
 * integer codes: 0 for buttons, 1 for checkboxes and 3 for text input.
 */
class PopupHolderRegistry(
    callback: ((action: Int, arguments: Bundle) -> Unit)?,
) : BaseAdapter(callback) {

    init {
        register(
            ImageVO::class to ::ImageViewHolder,
            IconVO::class to ::IconViewHolder,
            TextVO::class to ::TextViewHolder,
            SpaceVO::class to ::SpaceViewHolder,
            ButtonBlockVO::class to ::ButtonBlockViewHolder,
            CheckBoxBlockVO::class to ::CheckBoxBlockViewHolder,
            RadioBlockVO::class to ::RadioBlockViewHolder,
            EditTextVO::class to ::EditTextViewHolder,
        )
    }

    companion object

}
