/*
 * Pairs a fineId with a photo load state for the placeholder row.
 */
package app.detail.items

data class LoadingPhotoVO(
    val fineId: Long,
    val state: PhotosItem.LoadState
)
