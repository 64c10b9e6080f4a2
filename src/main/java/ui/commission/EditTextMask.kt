/*
 * Adds a watcher that keeps typed text in line with a mask pair. The first part is a template; the
 * text padded out with the rest of that template must match the regex in the second part.
 */
package ui.commission

import android.widget.EditText
import app.ui.TextChangeWatcher

fun EditText.applyMask(mask: Pair<String, Regex>) {
  val watcher: EditText.(String, String, String, String) -> Unit = { before, old, new, after ->
    val partText = before + new + after
    val maskRemainder = mask.first.drop(partText.length)
    val maskText = partText + maskRemainder

    val isText = mask.second.matches(maskText)
    val isSpace = maskRemainder.startsWith(" ")

    // Drop the last char when the mask is broken or a separator space was erased;
    // otherwise append the space the mask expects next.
    val maskResult = if ((new.isEmpty() && old == " ") || isText.not()) {
      partText.dropLast(1)
    } else {
      // For example, with the template "AA BB" and text "12", the remainder " BB" contains a
      // space, so "12 " is set, provided the regex accepts it.
      if (isSpace) partText + " " else partText
    }

    if (partText != maskResult) {
      setText(maskResult)
      setSelection(maskResult.length)
    }
  }

  with(TextChangeWatcher) {
    this@applyMask.attach { editText, before, old, new, after -> editText.watcher(before, old, new, after) }
  }
}
