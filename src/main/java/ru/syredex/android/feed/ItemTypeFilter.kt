/*
 * Predicate that is true only for items that are GridBlockVO instances.
 */
package ru.syredex.android.feed

import app.grid.GridBlockVO

object ItemTypeFilter : Function1<Any, Boolean> {
    override fun invoke(it: Any): Boolean {
        return it is GridBlockVO
    }
}
