package ru.syredex.android.common.database.tax

import ru.syredex.android.common.entities.Tax

interface TaxDao {

    suspend fun count(): Int

    suspend fun getAll(): List<Tax>

    /** Puts the fetched taxes in place of the stored ones. */
    suspend fun replaceAll(taxes: List<Tax>)
}
