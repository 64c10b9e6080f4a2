/*
 * Wraps another OkHttp request body so that writing it reports upload progress. writeTo sends the
 * delegate's bytes through a counting sink, which emits the share written so far as a whole
 * percentage on a PublishSubject that getProgressSubject exposes. A PublishSubject replays
 * nothing, so observers must subscribe before the body is written to see every value.
 */
package api

import io.reactivex.rxjava3.core.Observable as o_2
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

class ProgressRequestBody(private val delegate: RequestBody) : RequestBody() {

    private val progressSubject: b_2<Int> = b_2.create()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val forwardingSink = wrapSink(sink, progressSubject)

        // The delegate writes into a buffer over the counting sink. Flush pushes the remaining
        // buffered bytes through it, so the last count, and the 100 reading, happen before writeTo
        // returns.
        val bufferedSink = forwardingSink.buffer()
        delegate.writeTo(bufferedSink)
        bufferedSink.flush()
    }

    fun getProgressSubject(): o_2<Int> {
        return progressSubject
    }

    private fun wrapSink(sink: Sink, progressSubject: b_2<Int>): ForwardingSink {
        return ProgressSink(sink, progressSubject)
    }

    private inner class ProgressSink(delegate: Sink, private val subject: b_2<Int>) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            bytesWritten += byteCount

            updateProgress()
        }

        private fun updateProgress() {
            // Percentage of the body written so far; completes the subject at 100
            val progress = bytesWritten / contentLength().toFloat() * 100

            // toInt truncates, so 1024 of 2048 bytes gives 50, and 2047 of 2048 bytes gives 99.95,
            // which is emitted as 99; only the full length reaches 100.
            subject.onNext(progress.toInt())

            if (progress.toInt() == 100) subject.onComplete()

        }

    }
}
