package organizationitems

/**
 * Search result row shown when the server finds no organization; clicking it offers manual entry.
 */
object EmptyItem
