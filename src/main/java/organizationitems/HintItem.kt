package organizationitems

/**
 * Placeholder row shown before the first search.
 */
object HintItem
