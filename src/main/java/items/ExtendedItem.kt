/*
 * Data item wrapping one photo Uri, which ExtendedItemHolder loads and shows.
 */
package items

import android.net.Uri

data class ExtendedItem(val uri: Uri)
