/*
 * Stand-in for CameraX's Camera, CameraControl and CameraInfo (androidx.camera:camera-core, not
 * served here).
 */
package androidx.camera.core

import androidx.lifecycle.LiveData

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

interface CameraControl {
    fun enableTorch(torch: Boolean)
}

interface CameraInfo {
    fun hasFlashUnit(): Boolean
    val torchState: LiveData<Int>
}
