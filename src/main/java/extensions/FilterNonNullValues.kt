/*
 * Keeps only the entries with non-null values; the cast just narrows the value type.
 */
package extensions

@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNonNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
