package datastore

/**
 * Terminal error state indicating unrecoverable DataStore failure
 */
internal class FinalErrorState(val finalException: Throwable) :
    DataStoreState()
