/*
 * Wraps the mixed-type items that HorizontalListHolder passes to its inner adapter.
 */
package app.taxes.items

class ItemListVO(val items: List<Any>)
