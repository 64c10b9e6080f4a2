package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.doAfterTextChanged
import app.vehicle.GrzParser
import app.vehicle.GrzParser.GrzType
import com.google.android.material.textfield.TextInputEditText

/**
 * Plate field that reports which vehicle types the typed plate can belong to: the one type its
 * pattern matches, or every type while the text matches none.
 */
class ProfileGrzEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {

    private var listener: ((List<GrzType>) -> Unit)? = null

    var selectedType: GrzType? = null
        private set

    init {
        doAfterTextChanged { listener?.invoke(definedTypes(it?.toString())) }
    }

    fun setListener(listener: ((List<GrzType>) -> Unit)?) {
        this.listener = listener
    }

    fun setSelectedType(type: GrzType) {
        selectedType = type
    }

    private fun definedTypes(text: String?): List<GrzType> =
        GrzParser(text?.trim()).getPlateType()?.let { listOf(it) } ?: GrzType.values().toList()
}
