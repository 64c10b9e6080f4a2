/*
 * Immutable transport record with profile, plate, fines count and load flag.
 */
package storage

data class TransportItem(
    val id: Long,
    val profileId: Long,
    val customName: String,
    val plateNumber: String?,
    val plateRegion: String?,
    val finesCount: Int,
    val isFinesLoaded: Boolean
)
