/*
 * Map and photo content for one item, plus scroll and map-expansion state that onViewRecycled
 * writes back.
 */
package app.detail.items

data class MapAndPhotosVO(
        val fineId: Long,
        val map: MapItem?,
        val photos: PhotosItem?
) {
  var scrollPosition: Pair<Int, Int>? = null
  var isMapExpanded = false
}
