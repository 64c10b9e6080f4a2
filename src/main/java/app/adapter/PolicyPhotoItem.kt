/*
 * One policy image with its position, shown as a photo tile by PhotosAdapter.
 */
package app.adapter

import ru.syredex.android.common.entities.Policy

data class PolicyPhotoItem(val image: Policy.Image, val position: Int)
