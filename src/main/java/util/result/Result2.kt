/*
 * Represents an outcome that is either a Success holding a value or a Failure holding an error.
 */
package util.result

sealed class Result2<out L, out R> {

    val isSuccess: Boolean
        get() = this is Success

    fun success(value: @UnsafeVariance R): Result2<Nothing, R> = Success(value)

    data class Success<T>(val success: T): Result2<Nothing, T>()

    data class Failure<T>(val failure: T): Result2<T, Nothing>()
}
