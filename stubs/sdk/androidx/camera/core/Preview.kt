/*
 * Stand-in for CameraX's Preview (androidx.camera:camera-core, not served here): keeps the surface
 * provider it is given.
 */
package androidx.camera.core

class Preview private constructor() : UseCase() {

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}
