/*
 * Field-less class; not being a data class, two instances are never equal.
 */
package taxitems

class EmptyItem
