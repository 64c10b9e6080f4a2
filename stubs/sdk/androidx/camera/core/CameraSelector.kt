/*
 * Stand-in for CameraX's CameraSelector (androidx.camera:camera-core, not served here).
 */
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}
