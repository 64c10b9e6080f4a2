package widget.backclick

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView с возможностью обработки нажатия на системную кнопку "Назад".
 */
abstract class BackAwareRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {

    private val backHandler = BackKeyHandler(this)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Runs before the IME handles the key; without a listener the default handling applies.
        return backHandler.handleBackKey(keyCode, event) || super.onKeyPreIme(keyCode, event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Any visibility change re-checks focus, so a list that is shown again takes focus for
        // Back.
        backHandler.refreshFocus()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        backHandler.onWindowFocus(hasWindowFocus)
    }

    /**
     * @param listener callback для обработки нажатия на кнопку «Назад». Использование обработчика
     *                 подразумевает, что [RecyclerView] может захватить [KeyEvent]. В этом случае все
     *                 созданные [RecyclerView.ViewHolder] или компоненты внутри них не смогут
     *                 захватить фокус. Для сброса обработчика используется `null`.
     */
    fun setOnBackClickListener(listener: BackKeyHandler.OnBackClickListener?) {
        // With a listener, the list takes focus before its children so it receives the key events.
        // Clearing it gives children focus first again.
        descendantFocusability = if (listener != null) {
            FOCUS_BEFORE_DESCENDANTS
        } else {
            FOCUS_AFTER_DESCENDANTS
        }
        // Focusability is set first so updateFocus sees the new mode.
        backHandler.setBackClickListener(listener)
    }
}
