/*
 * Wraps one picture, which holds only its URL string.
 */
package app.ui.holder

data class PictureVO(val picture: Picture) {

    data class Picture(val url: String)
}
