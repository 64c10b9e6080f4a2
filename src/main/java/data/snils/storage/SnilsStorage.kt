/*
 * Marker interface with no members; it declares nothing to implement.
 */
package data.snils.storage

interface SnilsStorage
