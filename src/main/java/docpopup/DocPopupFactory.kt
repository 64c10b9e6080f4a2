package docpopup

import androidx.fragment.app.DialogFragment
import app.status.FullscreenAddDlDialog
import dialog.ContentDialog
import popup.simple.SimplePopupDialog
import popupcontent.PopupContent
import ru.syredex.android.main.popup.v2.item.content.FullscreenAddDlPopupContent
import ru.syredex.android.main.popup.v2.item.content.SimplePopupContent

/**
 * Builds the dialog for a server popup: a simple popup opens its bottom sheet, a full-screen add-licence
 * popup its dialog; other kinds open an empty cancelable content dialog.
 */
object DocPopupFactory {

    @Suppress("UNUSED_PARAMETER")
    fun newInstance(id: String, content: PopupContent, style: String?): DialogFragment = when (content) {
        is SimplePopupContent -> SimplePopupDialog.newInstance(
            content.title, content.text, content.imageUrl, content.button, content.eventOnShow, content.eventOnClose
        )
        is FullscreenAddDlPopupContent -> FullscreenAddDlDialog.newInstance(
            content.number, content.title, content.subtitle, content.close, content.image,
            content.background1, content.background2, content.button, content.eventOnShow, content.eventOnClose
        )
        else -> ContentDialog.newInstance(title = null, text = null, imageUrl = null, isCancelable = true)
    }
}
