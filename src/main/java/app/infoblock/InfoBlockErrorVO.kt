package app.infoblock

import viewobject.ErrorItem
import viewobject.ViewObject

/** An info block whose fetch from [url] failed; a tap retries it. */
data class InfoBlockErrorVO(
    override val url: String,
) : ErrorItem, ViewObject {

    override fun toLoading(): InfoBlockLoaderVO = InfoBlockLoaderVO(url)
}
