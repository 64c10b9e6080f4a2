package app.pushblock

import listitems.ErrorItem
import listitems.ViewObject

data class PushItemErrorVO(override val url: String) : ErrorItem, ViewObject {

    /**
     * Keeps the url, so a loading → error → loading cycle targets the same url.
     */
    override fun toLoadingItem(): PushItemLoaderVO {
        return PushItemLoaderVO(url)
    }

}
