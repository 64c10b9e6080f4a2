package app.infoblock

import viewobject.LoadingItem
import viewobject.ViewObject

/** An info block still being fetched from [url]. */
data class InfoBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false,
) : LoadingItem, ViewObject {

    override fun toError(): InfoBlockErrorVO = InfoBlockErrorVO(url)
}
