/*
 * Marker object that PhotosAdapter binds to the add-photo tile.
 */
package app.adapter

object AddPolicyPhotoItem
