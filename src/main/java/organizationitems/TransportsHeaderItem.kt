package organizationitems

/** The header row above an organization's transports. */
object TransportsHeaderItem
