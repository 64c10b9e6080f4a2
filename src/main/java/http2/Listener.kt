/*
 * Receives per-stream HTTP/2 events: stream resets with an okhttp ErrorCode, request and response
 * header lists, and data read from a BufferedSource. DEFAULT returns true from every Boolean
 * callback. In onData it skips exactly length bytes, so the source stays aligned for whatever is
 * read next.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface Listener
{
    fun onRstStream(streamId: Int, errorCode: ErrorCode)
    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean
    fun onResponseHeaders(
        streamId: Int,
        responseHeaders: List<*>,
        inFinished: Boolean
    ): Boolean

    // length is the number of bytes of this call's data in source; DEFAULT drops exactly that
    // many.
    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    companion object
    {
        /** Accepts every stream and skips any data it receives. */
        @JvmField
        val DEFAULT: Listener = object : Listener
        {
            override fun onRstStream(streamId: Int, errorCode: ErrorCode)
            {
            }

            override fun onRequestHeaders(
                streamId: Int,
                requestHeaders: List<*>
            ): Boolean = true

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<*>,
                inFinished: Boolean
            ): Boolean = true

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                length: Int,
                inFinished: Boolean
            ): Boolean
            {
                source.skip(length.toLong())
                return true
            }
        }
    }
}
