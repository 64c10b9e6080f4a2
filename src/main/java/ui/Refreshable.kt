package ui

/** A screen that can reload its content on request. */
interface Refreshable {

    fun refresh()
}
