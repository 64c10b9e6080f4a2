/*
 * Suspend data-access operations on stored feature config rows: lookup by one or many feature
 * names, insert, bulk insert and clear.
 */
package feature.config

interface ConfigDao {

    suspend fun getByName(name: String): FeatureConfigEntity?

    suspend fun getByNames(names: List<String>): List<FeatureConfigEntity>

    suspend fun insert(entity: FeatureConfigEntity)

    suspend fun insertAll(entities: List<FeatureConfigEntity>)

    suspend fun deleteAll()
}
