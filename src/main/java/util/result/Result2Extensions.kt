/*
 * Chaining helpers for Result2: a Success value flows through the transforms, while a Failure
 * passes on unchanged, so the first failure ends the chain.
 */
package util.result

inline fun <E, T, R> Result2<E, T>.map(transform: (T) -> R): Result2<E, R> = when (this) {
    is Result2.Success -> Result2.Success(transform(success))
    is Result2.Failure -> this
}

inline fun <E, T, R> Result2<E, T>.flatMap(transform: (T) -> Result2<E, R>): Result2<E, R> = when (this) {
    is Result2.Success -> transform(success)
    is Result2.Failure -> this
}

/**
 * Turns a failure into a success with the value the block makes from it.
 */
inline fun <E, T> Result2<E, T>.recover(transform: (E) -> T): Result2<E, T> = when (this) {
    is Result2.Success -> this
    is Result2.Failure -> Result2.Success(transform(failure))
}

/**
 * Suspend version of flatMap, so the transform can call suspending requests.
 */
suspend fun <E, T, R> Result2<E, T>.flatMapSuspend(transform: suspend (T) -> Result2<E, R>): Result2<E, R> =
    when (this) {
        is Result2.Success -> transform(success)
        is Result2.Failure -> this
    }

/**
 * Runs the action only on Success and returns the original result, so the chain continues
 * unchanged and the action's own outcome is dropped.
 */
suspend fun <E, T> Result2<E, T>.onSuccessSuspend(action: suspend (T) -> Unit): Result2<E, T> {
    if (this is Result2.Success) action(success)
    return this
}
