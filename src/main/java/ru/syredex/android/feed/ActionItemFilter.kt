/*
 * Predicate that is true only for InfoBlockVO instances in a mixed list.
 */
package ru.syredex.android.feed

import app.infoblock.InfoBlockVO

private object ActionItemFilter : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is InfoBlockVO
}
