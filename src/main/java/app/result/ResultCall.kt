/*
 * Wraps a Retrofit call so that every outcome reaches the caller's callback through onResponse.
 * Each outcome arrives as a successful response whose body is a result object built by the result
 * factory.
 */
package app.result

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall(
    proxy: Call<Any>,
    private val resultFactory: ResultFactory,
    private val errorFactory: ExceptionMapper
) : ProxyCall(proxy) {

    override fun enqueueCall(callback: Callback<Any>) {
        getDelegate().enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, throwable: Throwable) {
                // Transport failures are also sent as a successful response carrying a failure
                // result, so the caller's onFailure is never invoked.
                callback.onResponse(this@ResultCall, Response.success(resultFactory.mapFailure(throwable)))
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val result = if (response.isSuccessful) {
                    resultFactory.mapSuccess(response.body())
                } else {
                    resultFactory.mapFailure(errorFactory.mapException(response))
                }
                callback.onResponse(this@ResultCall, Response.success(result))
            }
        })
    }

    /**
     * Clones the wrapped call and reuses the same factories, because a Retrofit call can be
     * executed only once.
     */
    override fun cloneCall() = ResultCall(getDelegate().clone(), resultFactory, errorFactory)
}
