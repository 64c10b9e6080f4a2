/*
 * Marker for feed cells; withItems drops any item not of this type.
 */
package viewobject

interface ViewObject
