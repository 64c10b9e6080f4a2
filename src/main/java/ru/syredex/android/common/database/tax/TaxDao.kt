package ru.syredex.android.common.database.tax

import ru.syredex.android.common.entities.Tax

interface TaxDao {

    suspend fun count(): Int

    suspend fun getAll(): List<Tax>
}
