/*
 * Declares a class with no properties, members or behaviour.
 */
package widget

class TextItem
