/*
 * Wraps a PersistentHashMap and uses only its keys as a mutable set, so every read and
 * single-element change passes straight to the map. The set can be changed until build() freezes
 * the map, and the frozen set is then returned as a read-only Set. The bulk operations run the
 * map's mutability check themselves before falling back to the per-element defaults.
 */
package app.collections.persistent

import java.io.Serializable

class PersistentHashSet<E>(private val map: PersistentHashMap<E, Any?>) :
    AbstractMutableSet<E>(),
    Set<E>,
    Serializable {

    constructor() : this(PersistentHashMap())

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): MutableIterator<E> = map.keysIterator()

    /**
     * Reports a change when addKey returns a non-negative value; remove reads removeKey the same
     * way.
     */
    override fun add(element: E): Boolean = map.addKey(element) >= 0

    override fun remove(element: E): Boolean = map.removeKey(element) >= 0

    override fun clear() = map.clear()

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun addAll(elements: Collection<E>): Boolean {
        // The check runs first so that it still applies when elements is empty, where super.addAll
        // would never call add and so would never reach the map.
        map.checkIsMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }

    // Freezes the backing map; an empty result is replaced by the shared empty set.
    fun build(): Set<E> {
        map.build()
        // An empty result is the shared instance rather than this, so callers must not rely on
        // getting the same object back.
        return if (size > 0) this else EMPTY
    }

    private companion object {

        /**
         * Typed with Nothing elements, so the covariant Set lets it be returned as Set<E> for any
         * E.
         */
        private val EMPTY = PersistentHashSet<Nothing>(PersistentHashMap.empty())
    }
}
