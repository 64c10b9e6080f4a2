/*
 * Stateless single item; data object gives it value equality and a readable toString.
 */
package app.offers.ui

data object OfferItem
