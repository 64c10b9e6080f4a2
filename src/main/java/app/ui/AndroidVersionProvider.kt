package app.ui

import android.os.Build

class AndroidVersionProvider {

    /** From Android 10 an app writes to shared Downloads without the storage permission. */
    fun hasScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
