/*
 * Holds the data for the badge row: whether the badge shows, and the url sent on tap.
 */
package app.detail.items

data class DisputeItem(
        val showBadge: Boolean,
        val url: String
) {
    override fun toString(): String = "DisputeVO(isShowBadge=$showBadge, url=$url)"
}
