/*
 * A bottom sheet that shows an error title from a string resource, a message, a retry button, and
 * a second button labelled for settings or support. Pressing either button dismisses the sheet and
 * then passes the chosen ActionType to onAction.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.syredex.android.R

class ErrorBottomSheetDialog(
    context: Context,
    private val message: String,
    @StringRes private val titleStringId: Int,
    private val secondActionType: ActionType,
    private val onAction: (ActionType, Bundle?) -> Unit
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_error_bottom_sheet)
        // Safe calls skip any view the layout lacks instead of throwing.
        findViewById<TextView>(R.id.error_title)?.setText(titleStringId)
        findViewById<TextView>(R.id.error_message)?.text = message
        findViewById<Button>(R.id.error_retry)?.setOnClickListener { act(ActionType.RETRY) }
        findViewById<Button>(R.id.error_second_action)?.apply {
            // Only SETTINGS gets the settings label. SUPPORT, or RETRY if it is passed, shows the
            // support label.
            setText(if (secondActionType == ActionType.SETTINGS) R.string.settings else R.string.support)
            setOnClickListener { act(secondActionType) }
        }
    }

    private fun act(actionType: ActionType) {
        // The sheet is dismissed before the callback runs, and this class always passes a null
        // Bundle.
        dismiss()
        onAction(actionType, null)
    }

    enum class ActionType {
        SUPPORT,
        RETRY,
        SETTINGS
    }
}
