package organizationitems

/**
 * Spacer row placed between two organizations of the search results.
 */
object OrganizationMapper
