package util.result

import functional.ResultFactory

class DefaultResultFactory: ResultFactory {

    override fun failure(throwable: Throwable) = Result2.Failure(throwable)

    /**
     * A null value still yields Success rather than Failure.
     */
    override fun success(value: Any?) = Result2.Success(value)
}
