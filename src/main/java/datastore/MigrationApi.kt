/*
 * A module-internal contract: updateData runs a suspending transform of T and returns a T.
 */
package datastore

internal interface MigrationApi<T> {

    suspend fun updateData(transform: suspend (t: T) -> T): T
}
