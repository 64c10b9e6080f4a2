/*
 * Declares a singleton object with no fields, members or behavior.
 */
package app.list

object CardItem
