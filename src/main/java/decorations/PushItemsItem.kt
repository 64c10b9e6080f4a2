package decorations

import androidx.annotation.DimenRes

data class PushItemsItem(@DimenRes val heightRes: Int)
