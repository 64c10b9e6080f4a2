/*
 * Contract for passing a result Bundle under a string key, with a collection of keys.
 */
package app.resultbundle

import android.os.Bundle

interface ResultDispatcher {

    val keys: Collection<String>

    fun dispatchResult(key: String, bundle: Bundle)
}
