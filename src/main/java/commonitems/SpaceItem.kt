package commonitems

import androidx.annotation.DimenRes

/** Empty vertical space of the [heightRes] dimension. */
data class SpaceItem(@DimenRes val heightRes: Int)
