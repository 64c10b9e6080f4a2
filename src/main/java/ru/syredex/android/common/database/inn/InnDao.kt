package ru.syredex.android.common.database.inn

import inn.InnRecord
import kotlinx.coroutines.flow.Flow

interface InnDao {

    fun observeAll(): Flow<List<InnRecord>>
}
