/*
 * Puts the extra_date string from the arguments into tvInfoAboutDate and hides that view when the
 * string is empty.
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
class DateInfoFragment : BaseMvpFragment(R.layout.item_info_date) {

    companion object {
        fun newInstance(arguments: Bundle): DateInfoFragment {
            val fragment = DateInfoFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }

    override fun View.onViewBound() {
        // Missing arguments or a missing key become an empty string, which gives GONE. Any
        // non-empty text, even a single space, gives VISIBLE.
        val date = arguments?.getString("extra_date") ?: ""
        findViewById<TextView>(R.id.tvInfoAboutDate)!!.apply {
            text = date
            visibility = if (date.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
