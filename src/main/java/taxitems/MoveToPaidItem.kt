package taxitems

import androidx.annotation.StringRes

data class MoveToPaidItem(@StringRes val titleRes: Int?)
