/*
 * Item list holder that yields a container for a replacement list.
 */
package ru.syredex.android.feed.adapter.items

interface ItemsContainer {
    val items: List<Any>

    fun withItems(items: List<Any>): ItemsContainer
}
