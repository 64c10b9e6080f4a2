/*
 * Returns a holder's items unchanged, typed as a List of unknown elements.
 */
package div.visitors

import div.model.DivDataHolder

object DivListUtils {
    fun getItems(holder: DivDataHolder): List<*> = holder.items
}
