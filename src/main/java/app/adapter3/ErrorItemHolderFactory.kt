/*
 * Creates an ErrorItemHolder inside p, serving ErrorItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.ErrorItemHolder

object ErrorItemHolderFactory : (ViewGroup) -> ErrorItemHolder {

    override fun invoke(p: ViewGroup): ErrorItemHolder = ErrorItemHolder(p)
}
