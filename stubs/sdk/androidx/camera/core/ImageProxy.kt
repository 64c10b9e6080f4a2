/*
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served here).
 */
package androidx.camera.core

import java.nio.ByteBuffer

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val planes: Array<PlaneProxy>

    interface PlaneProxy {
        val rowStride: Int
        val pixelStride: Int
        val buffer: ByteBuffer
    }
}
