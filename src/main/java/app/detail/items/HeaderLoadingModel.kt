/*
 * Data for HeaderLoadingHolder; a null field shows that slot's placeholder instead.
 */
package app.detail.items

import android.text.SpannableStringBuilder

data class HeaderLoadingModel(
        var name: SpannableStringBuilder? = null,
        var description: String? = null
)
