/*
 * Empty class with no properties, constructor arguments or methods of its own.
 */
package app.list

class ListHeaderItem
