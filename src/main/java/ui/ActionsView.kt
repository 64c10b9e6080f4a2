package ui

/** A screen with tabs, each found by its tag. */
interface ActionsView {

    /** The position of the tab with [tag]. */
    fun findTabIndex(tag: String): Int
}
