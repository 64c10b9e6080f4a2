/*
 * Reports, through the package manager, whether the device declares any camera, whichever way it
 * faces.
 */
package camera

import android.content.Context
import android.content.pm.PackageManager

class CameraServiceManager(private val context: Context) {

    fun isCameraAvailable(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
