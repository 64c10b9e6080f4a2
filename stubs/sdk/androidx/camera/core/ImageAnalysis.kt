/*
 * Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served here): keeps the
 * analyzer and the executor it runs on.
 */
package androidx.camera.core

import android.util.Size
import java.util.concurrent.Executor

/**
 * Only stores the analyzer and its executor; unlike CameraX, nothing here ever calls analyze with
 * camera frames.
 */
class ImageAnalysis private constructor(val targetResolution: Size?) : UseCase() {

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        executor = null
        analyzer = null
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        private var targetResolution: Size? = null

        fun setTargetResolution(resolution: Size): Builder = apply { targetResolution = resolution }

        fun build(): ImageAnalysis = ImageAnalysis(targetResolution)
    }
}
