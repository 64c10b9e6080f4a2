/*
 * Declares an Rx lookup by id returning a list, and a blocking insert.
 */
package ru.syredex.android.common.database.dc

import dcstorage.VehicleCardEntity
import io.reactivex.rxjava3.core.Single

interface DcDao {

    fun findById(id: Long): Single<List<VehicleCardEntity>>

    fun insert(entity: VehicleCardEntity)
}
