package app.viewobject

/** An item whose tap is reported to analytics under [event] (none when null). */
interface EventItem {
    val event: String?
}
