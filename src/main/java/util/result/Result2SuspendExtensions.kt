package util.result

suspend fun <E, T, R> Result2<E, T>.mapSuspend(transform: suspend (T) -> R): Result2<E, R> = when (this) {
    is Result2.Success -> Result2.Success(transform(success))
    is Result2.Failure -> this
}

/**
 * Replaces a failure with the result the block makes from its error.
 */
suspend fun <E, T> Result2<E, T>.recoverSuspend(transform: suspend (E) -> Result2<E, T>): Result2<E, T> = when (this) {
    is Result2.Success -> this
    is Result2.Failure -> transform(failure)
}

inline fun <E, T> Result2<E, T>.onFinally(action: () -> Unit): Result2<E, T> {
    action()
    return this
}
