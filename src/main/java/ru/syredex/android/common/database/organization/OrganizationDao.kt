/*
 * Declares access to OrganizationEntity records: an Rx Flowable of all of them, a suspend list
 * insert and a suspend deleteById.
 */
package ru.syredex.android.common.database.organization

import io.reactivex.rxjava3.core.Flowable
import organization.model.OrganizationEntity

interface OrganizationDao {

    fun observeAll(): Flowable<List<OrganizationEntity>>

    suspend fun insert(entities: List<OrganizationEntity>)

    suspend fun deleteById(id: Long)
}
