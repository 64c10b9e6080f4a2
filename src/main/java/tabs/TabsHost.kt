package tabs

/** A screen with bottom tabs; gives the id of the tab shown for a tag, or null when it has none. */
interface TabsHost {
    fun findTabId(tag: String): Int?
}
