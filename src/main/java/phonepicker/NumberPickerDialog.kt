package phonepicker

import android.content.Context
import dialog.AlertDialogBuilder
import ru.syredex.android.R

/** Lists phone numbers to choose from; a tap passes the number to [onNumberPicked] and closes. */
class NumberPickerDialog(
    private val context: Context,
    private val numbers: List<String>,
    private val onNumberPicked: (String) -> Unit
) {

    fun show() {
        AlertDialogBuilder(context)
            .setTitle(R.string.finedetails_call_title)
            .setItems(numbers.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onNumberPicked(numbers[which])
            }
            .create()
            .show()
    }
}
