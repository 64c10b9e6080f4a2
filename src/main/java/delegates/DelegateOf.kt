/*
 * Pairs an item class with the factory that builds its view holder from a parent ViewGroup.
 */
package delegates

import adapter.BaseViewHolder
import android.view.ViewGroup
import kotlin.reflect.KClass

fun delegateOf(
    itemClass: KClass<*>,
    factory: (ViewGroup) -> BaseViewHolder<*>
): Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>> = itemClass to factory
