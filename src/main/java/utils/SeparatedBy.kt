package utils

/** The items with [separator] between each two neighbours: [a, b, c] gives [a, s, b, s, c]. */
fun List<Any>.separatedBy(separator: Any): List<Any> =
    flatMapIndexed { index, item -> if (index == 0) listOf(item) else listOf(separator, item) }
