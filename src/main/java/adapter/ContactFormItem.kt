package adapter

import androidx.annotation.DimenRes

data class ContactFormItem(@DimenRes val height: Int)
