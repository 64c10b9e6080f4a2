package ru.syredex.android.common.database.profile

import documentdata.ProfileDocumentEntity
import profiledata.ProfileEntity

interface ProfileDao {

    suspend fun getAll(): List<ProfileEntity>

    /** Keeps rows already there, so the documents and cars under them stay. */
    suspend fun insert(profile: ProfileEntity, documents: List<ProfileDocumentEntity>)
}
