/*
 * Holds the payment and fine document values for one record, with value equality on those three
 * fields.
 */
package app.detail.items

class DocumentsModel(
        val id: Long,
        val paymentDocument: String?,
        val fineDocument: String?
) {

    /**
     * Holds the first visible position and left offset in pixels, written by NestedListHolder on
     * recycle and read back on bind. It is left out of equals and hashCode, so models differing
     * only in scroll state compare equal.
     */
    var scrollState: Pair<Int, Int>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DocumentsModel) return false

        if (id != other.id) return false
        if (paymentDocument != other.paymentDocument) return false
        if (fineDocument != other.fineDocument) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (paymentDocument?.hashCode() ?: 0)
        result = 31 * result + (fineDocument?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DocumentsVO(id=$id, paymentDocument=$paymentDocument, fineDocument=$fineDocument)"
    }

}
