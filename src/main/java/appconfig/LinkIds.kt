package appconfig

/** The ids of the app config's links that a service's pages open from: a link's id is its title. */
class LinkIds private constructor() {

    /** The insurance service's link. */
    fun defaultLinkId(): String = LinkTitles.titles().galmelorNotifications

    companion object {
        private val instance = LinkIds()

        fun getInstance(): LinkIds = instance
    }
}
