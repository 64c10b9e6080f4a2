/*
 * Singleton marker item carrying no data; every header row uses this one instance.
 */
package adapters

object HeaderItem
