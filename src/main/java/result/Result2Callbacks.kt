/*
 * Chainable callbacks on Result2: each runs its action only on the matching branch and returns the
 * same result, so both can be chained.
 */
package result

import util.result.Result2

inline fun <E, T> Result2<E, T>.onSuccess(action: (T) -> Unit): Result2<E, T> {
    if (this is Result2.Success) action(success)
    return this
}

inline fun <E, T> Result2<E, T>.onFailure(action: (E) -> Unit): Result2<E, T> {
    if (this is Result2.Failure) action(failure)
    return this
}
