/*
 * Holds an expanded flag that starts collapsed and can change in place.
 */
package viewobjects

class DetailsToggleVO(var isExpanded: Boolean = false)
