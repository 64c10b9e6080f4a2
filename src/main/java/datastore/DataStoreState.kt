/*
 * Declares a module-internal abstract base type with no members.
 */
package datastore

internal abstract class DataStoreState
