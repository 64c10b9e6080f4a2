/*
 * Loading placeholder for a url; toError and PushItemErrorVO.toLoading convert back and forth,
 * keeping the url, and updateLoading mutates isLoading.
 */
package app.pushblock

import viewobject.LoadingItem
import viewobject.ViewObject

data class PushItemLoaderVO(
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
