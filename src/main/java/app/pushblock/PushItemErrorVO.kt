/*
 * Error placeholder for a url; toLoading returns a fresh PushItemLoaderVO for it with isLoading
 * false.
 */
package app.pushblock

import viewobject.ErrorItem
import viewobject.ViewObject

data class PushItemErrorVO(override val url: String) : ErrorItem, ViewObject {

    override fun toLoading(): PushItemLoaderVO {
        return PushItemLoaderVO(url)
    }

}
