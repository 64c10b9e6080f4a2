/*
 * Carries one piece of detail text as its only value.
 */
package viewobjects

class DetailVO(val text: String)
