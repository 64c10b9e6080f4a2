/*
 * Works the same way as DateInfoFragment, but uses the item_info_other_date layout: the extra_date
 * string goes into tvInfoAboutDate, which is hidden when the string is empty.
 */
package fines.details.info2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.fragment.base.BaseMvpFragment
import ru.syredex.android.R

/**
 * Фрагмент, отображающий дату из аргументов; поле скрывается, если дата пуста.
 */
class OtherDateInfoFragment() : BaseMvpFragment(R.layout.item_info_other_date) {

    companion object {
        fun newInstance(arguments: Bundle) = OtherDateInfoFragment().apply {
            setArguments(arguments)
        }
    }

    override fun View.onViewBound() {
        // A missing extra_date becomes an empty string, which sets GONE; any non-empty text sets
        // VISIBLE.
        val date = arguments?.getString("extra_date") ?: ""
        findViewById<TextView>(R.id.tvInfoAboutDate)!!.apply {
            text = date
            visibility = if (date.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
