/*
 * Declares a registry that stores listeners under string keys. It also provides helpers that wrap
 * a typed listener, so the listener receives the value already unpacked from the result Bundle.
 * The wrapping lambda runs with an ArgsBundler receiver, and that receiver is what lets it call
 * getIntData and getStringData.
 */
package app.resultbundle

/**
 * Registry of result listeners, each stored under a unique key.
 */
@Suppress("MemberVisibilityCanBePrivate")
interface ResultRegistry : ResultDispatcher {


    data class KeyWithListener(val key: String, val listener: KeyedResultListener)


    /**
     * Adds a listener keyed by the specified key.
     * @param key The unique string used to differentiate between listeners.
     */
    fun addListenerWithKey(key: String?, listener: KeyedResultListener): KeyWithListener


    companion object {

        fun ResultRegistry.addIntListener(
            key: String?,
            listener: ResultListener<Int>
        ): KeyWithListener = addListenerWithKey(key) {
            // `this` is the ArgsBundler receiver, and it is passed on as the listener's first
            // argument.
            listener(this, it.getIntData())
        }

        fun ResultRegistry.addStringListener(
            key: String? = null,
            listener: ResultListener<String?>
        ): KeyWithListener = addListenerWithKey(key) {
            listener(this, it.getStringData())
        }
    }
}
