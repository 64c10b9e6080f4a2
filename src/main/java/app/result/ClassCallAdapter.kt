/*
 * Adapts interface methods that return the result type directly. It blocks on the request and
 * turns a success body, an HTTP error or a thrown exception into a result through the result
 * factory.
 */
package app.result

import retrofit2.Call
import retrofit2.CallAdapter

class ClassCallAdapter(
    private val responseType: Class<*>,
    private val resultFactory: ResultFactory,
    private val errorFactory: ExceptionMapper
) : CallAdapter<Any, Any> {

    override fun responseType() = responseType

    // Executes the call synchronously and wraps its outcome.
    override fun adapt(call: Call<Any>): Any {
        return try {
            val response = call.execute()
            if (response.isSuccessful) {
                resultFactory.mapSuccess(response.body())
            } else {
                resultFactory.mapFailure(errorFactory.mapException(response))
            }
        } catch (e: Throwable) {
            // Network, conversion and mapping errors become failure results instead of reaching
            // the caller as exceptions.
            resultFactory.mapFailure(e)
        }
    }
}
