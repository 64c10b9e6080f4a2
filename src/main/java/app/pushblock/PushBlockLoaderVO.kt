/*
 * Loading placeholder for a url; toError gives a PushItemErrorVO with that url, and updateLoading
 * changes isLoading in place.
 */
package app.pushblock

import viewobject.LoadingItem
import viewobject.ViewObject

data class PushBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
) : LoadingItem, ViewObject {

    override fun toError(): PushItemErrorVO {
        return PushItemErrorVO(url)
    }

    override fun updateLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

}
