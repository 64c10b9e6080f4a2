package datastore

/**
 * Error state indicating failed read operation
 */
internal class ReadErrorState(val readException: Throwable) : DataStoreState()
