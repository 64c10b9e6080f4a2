/*
 * Sorts policy items latest expiration date first by swapping the compareValues arguments, so null
 * dates sort last.
 */
package app.fines

import ui.policy.PolicyVO as PolicyItem

// Latest end date first.
class OfferDateComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues(
        (o2 as PolicyItem).policy.expirationDate,
        (o1 as PolicyItem).policy.expirationDate
    )
}
