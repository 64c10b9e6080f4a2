/*
 * Holds one PTS record linked to a transport id. Engine volume and both weights may be null.
 */
package pts

data class PtsEntity(
    val id: Long,
    val transportId: Long,
    val number: String,
    val issueDate: String,
    val engineModel: String,
    val engineNumber: String,
    val engineVolume: Double?,
    val color: String,
    val grossWeight: Double?,
    val unladenWeight: Double?,
) {
    companion object
}
