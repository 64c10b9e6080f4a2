package datastore

import handlers.DefaultCorruptionHandler
import handlers.FileCorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates DataStore instances with the specified configuration
 */
object DataStoreFactory {

    /**
     * Creates a DataStore with file-based persistence
     *
     * @param serializer Serializer for the data type
     * @param corruptionHandler Handler for corruption errors; a [DefaultCorruptionHandler] is used when null
     * @param migrations Migrations run as an init task of the store
     * @param scope Coroutine scope for DataStore operations
     * @param produceFile Factory function for the backing file
     */
    fun <T> create(
        serializer: Serializer<T>,
        corruptionHandler: FileCorruptionHandler<T>? = null,
        migrations: List<Migration<T>> = emptyList(),
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File,
    ): DataStore<T> =
        FileDataStore(
            produceFile = produceFile,
            serializer = serializer,
            initTasksList = listOf(
                MigrationRunner.createMigrationAction(
                    migrations = migrations
                )
            ),
            corruptionHandler = corruptionHandler ?: DefaultCorruptionHandler(),
            scope = scope
        )
}
