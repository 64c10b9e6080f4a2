/*
 * Suspending access to stored widget rows: count, fetch by url, insert.
 */
package ru.syredex.android.common.database.widget

interface WidgetDao {

    suspend fun count(): Int

    suspend fun getByKey(url: String): WidgetEntity?

    suspend fun insert(entity: WidgetEntity)
}
