/*
 * Marks a card with an optional analytics event; a null event logs nothing.
 */
package viewobject

interface CardIdentity {
    val event: String?
}
