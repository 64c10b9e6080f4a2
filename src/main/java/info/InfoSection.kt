/*
 * Abstract base whose subclasses supply a string key and a string-to-string info map.
 */
package info

abstract class InfoSection {

    abstract val key: String

    abstract val info: Map<String, String>
}
