package ru.syredex.android.common.database.profile

import profiledata.ProfileEntity

interface ProfileDao {

    suspend fun getAll(): List<ProfileEntity>
}
