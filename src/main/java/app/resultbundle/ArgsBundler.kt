/*
 * A lazily created singleton that puts any value into a Bundle under the single key "KEY_DATA" and
 * reads it back as an Int or a String.
 */
package app.resultbundle

import android.os.Bundle
import androidx.core.os.bundleOf

@Suppress("unused")
class ArgsBundler private constructor() {

    companion object {

        private val lazyInstance = lazy { ArgsBundler() }

        val instance: ArgsBundler by lazyInstance
    }

    fun toBundle(data: Any?): Bundle = bundleOf("KEY_DATA" to data)

    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    fun Bundle.getIntData() = getInt("KEY_DATA")

    fun Bundle.getStringData(): String? = getString("KEY_DATA")
}
