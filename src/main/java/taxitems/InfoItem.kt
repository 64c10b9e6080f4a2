package taxitems

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class InfoItem(@DrawableRes val iconRes: Int, @StringRes val textRes: Int)
