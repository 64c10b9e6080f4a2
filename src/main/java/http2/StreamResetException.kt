/*
 * An IOException that carries the ErrorCode of a reset stream and shows it in its message.
 */
package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException(
        "stream was reset: $errorCode"
)
