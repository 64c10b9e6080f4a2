package ru.syredex.android.common.database.tax

interface TaxDao {

    suspend fun count(): Int
}
