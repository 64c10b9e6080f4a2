/*
 * Stand-in for CameraX's TorchState (androidx.camera:camera-core, not served here).
 */
package androidx.camera.core

object TorchState {
    const val OFF = 0
    const val ON = 1
}
