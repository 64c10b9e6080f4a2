/*
 * Shows the fixed item_info_empty layout, with no arguments or logic of its own.
 */
package fines.details.info2

import app.fragment.base.BaseMvpFragment
import ru.syredex.android.R

class EmptyInfoFragment : BaseMvpFragment(R.layout.item_info_empty)
