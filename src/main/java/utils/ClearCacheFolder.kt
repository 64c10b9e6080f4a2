package utils

import android.content.Context
import java.io.File

/** Deletes the named folder under the app's cache directory with everything in it. */
fun clearCacheFolder(context: Context, folder: String) {
    File(context.cacheDir, folder).deleteRecursively()
}
