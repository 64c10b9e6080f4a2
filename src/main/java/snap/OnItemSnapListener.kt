package snap

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Hears the item a carousel settles on: its layout manager, adapter position and view. */
typealias OnItemSnapListener = (RecyclerView.LayoutManager, Int, View?) -> Unit
