/*
 * Keeps listeners in an insertion-ordered set and sends a result Bundle to the first one whose key
 * matches, with ArgsBundler.instance as its receiver. A key that matches nothing is ignored.
 */
package app.resultbundle

import android.os.Bundle

/**
 * [ResultRegistry] that generates keys from the holder's class name when none is given.
 */
class ResultListenerRegistry(
    keyHolder: Any
) : ResultRegistry {

    private var keyCounter = 0

    private val keyPrefix = keyHolder::class.java.name

    override val keys: Collection<String>
        get() = listeners.map { it.key }

    override fun dispatchResult(key: String, bundle: Bundle) {
        listeners.find { it.key == key }?.listener?.invoke(ArgsBundler.instance, bundle)
    }

    private val listeners = mutableSetOf<ResultRegistry.KeyWithListener>()

    override fun addListenerWithKey(key: String?, listener: KeyedResultListener): ResultRegistry.KeyWithListener {
        // A null key is replaced by a generated one; for example, a holder of class app.Home gives
        // "KEY_app.Home_0", then "KEY_app.Home_1". The counter advances only in this case. If two
        // listeners share a key, both are stored, and dispatch reaches the one added first.
        return ResultRegistry.KeyWithListener(key ?: ("KEY_${keyPrefix}_${keyCounter++}"), listener).also {
            listeners.add(it)
        }
    }
}
