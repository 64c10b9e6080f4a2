/*
 * Wraps thrown errors as Result2.Failure and produced values as Result2.Success.
 */
package util.result

import app.result.ResultFactory

class DefaultResultFactory: ResultFactory {

    override fun mapFailure(throwable: Throwable) = Result2.Failure(throwable)

    override fun mapSuccess(value: Any?) = Result2.Success(value)
}
