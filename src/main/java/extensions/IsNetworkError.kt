package extensions

import api.InternalServerException
import java.io.IOException

/** A failure to reach the server; an error the server answered with is not one. */
fun Throwable.isNetworkError(): Boolean = this is IOException && this !is InternalServerException
