/*
 * Defines how tax entities are loaded, saved, looked up by id, name or key within a subject, and
 * cleared. All reads return TaxDataSourceResult.
 */
package data.tax

interface TaxDataSource {

    suspend fun load(): TaxDataSourceResult<List<TaxUnitedEntity>>

    fun save(items: List<TaxUnitedEntity>)

    suspend fun fetchById(id: Long): TaxDataSourceResult<TaxUnitedEntity>

    suspend fun fetchByName(name: String, subjectId: String): TaxDataSourceResult<TaxUnitedEntity>

    suspend fun fetchByKey(key: String, subjectId: String): TaxDataSourceResult<TaxUnitedEntity>

    /**
     * Calls [load] first, then passes [items] to [save].
     */
    suspend fun saveAll(items: List<TaxUnitedEntity>) {
        // The load result is discarded, so save runs even if loading failed.
        load()
        save(items)
    }

    suspend fun clear()
}
