/*
 * Search result value carrying an optional error message and the query that produced it, with
 * equality and hashing over both fields.
 */
package app.search2

class ErrorItem(
    val message: String? = null,
    val query: String,
) {
    override fun toString(): String {
        return "NotFoundVO(message=$message, query=$query)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorItem) return false

        return message == other.message && query == other.query
    }

    override fun hashCode(): Int {
        // The nullable hashCode extension gives 0 for a null message, so items with no message
        // still hash by query alone.
        var result = message.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }
}
