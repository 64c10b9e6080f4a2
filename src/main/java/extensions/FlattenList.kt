package extensions

/**
 * The items with the divider between each two neighbours; no divider before the first or after the last.
 */
fun List<Any>.flattenList(divider: Any): List<Any> = flatMapIndexed { index, item ->
    if (index == 0) listOf(item) else listOf(divider, item)
}

@JvmName("flattenItems")
fun flattenList(items: List<Any>, divider: Any): List<Any> = items.flattenList(divider)
