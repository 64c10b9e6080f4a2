package platform.random

import kotlin.random.Random
import platform.base.PlatformRandomBase
import platform.threadlocal.ThreadLocalRandomImpl

open class SdkAwareRandom : PlatformRandomBase() {
    open override fun createRandom(): Random {
        // API 34 and above, or an unknown level, gets ThreadLocalRandomImpl; older levels fall
        // back to the base class's Random.
        return if (isSdkAtLeast(34)) ThreadLocalRandomImpl() else super.createRandom()
    }

    // An unknown SDK level (not running on Android) counts as new enough
    private fun isSdkAtLeast(minSdk: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        return if (sdkInt != null) sdkInt >= minSdk else true
    }

    /**
     * Kotlin initialises this object on first access, so the reflective lookup runs at most once.
     */
    private object SdkIntHolder {
        // Android API level read through reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
