/*
 * Holds the mutable state of a photo list: its LoadState and the loaded uris, which may be null.
 */
package app.detail.items

import android.net.Uri

data class PhotosItem(
    var state: LoadState,
    var photos: List<Uri>?
) {
    enum class LoadState {
        NO_LOADING,
        LOADING,
        ERROR,
        COMPLETE
    }

    override fun toString(): String = "PhotosVO(state=$state, photos=$photos)"
}
