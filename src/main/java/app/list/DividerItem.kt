/*
 * Class with no fields or members; DividerHolder binds it as its item.
 */
package app.list

class DividerItem
