/*
 * Builds an init task that runs every migration inside one updateData call and runs the collected
 * clean-ups only after that update finishes. Migrations are folded in list order, so each one sees
 * the output of the previous one.
 */
package datastore

import androidx.datastore.core.DataMigration as Migration

/**
 * Executes data migrations for file-based DataStore
 */
internal abstract class MigrationRunner {
    companion object {
        /**
         * Creates a migration action that runs all provided migrations
         */
        fun <T> createMigrationAction(
            migrations: List<Migration<T>>
        ): suspend (api: MigrationApi<T>) -> Unit = { api ->
            runMigrations(migrations, api)
        }

        /**
         * Applies all migrations in one update, then runs their clean-ups;
         * the first clean-up failure is rethrown with later ones suppressed
         */
        private suspend fun <T> runMigrations(
            migrations: List<Migration<T>>,
            api: MigrationApi<T>
        ) {
            val cleanUps = mutableListOf<suspend () -> Unit>()

            api.updateData { startingData ->
                migrations.fold(startingData) { data, migration ->
                    if (migration.shouldMigrate(data)) {
                        // A clean-up is queued only for a migration whose shouldMigrate returned
                        // true.
                        cleanUps.add { migration.cleanUp() }
                        migration.migrate(data)
                    } else {
                        data
                    }
                }
            }

            var cleanUpFailure: Throwable? = null
            // Every clean-up runs even after one fails. For example, if the second and third fail,
            // the second's error is thrown with the third's attached as suppressed.
            cleanUps.forEach { cleanUp ->
                try {
                    cleanUp()
                } catch (exception: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = exception
                    } else {
                        cleanUpFailure!!.addSuppressed(exception)
                    }
                }
            }

            cleanUpFailure?.let { throw it }
        }
    }
}
