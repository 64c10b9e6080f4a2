/*
 * Empty class with an invariant type parameter and no members.
 */
package data.tax

class TaxEntryEntity<T>
