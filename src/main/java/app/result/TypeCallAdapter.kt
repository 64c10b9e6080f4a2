/*
 * Adapts methods declared to return a Call of the result type by wrapping each call in a
 * ResultCall. responseType is the body type that Retrofit converts.
 */
package app.result

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class TypeCallAdapter(
    private val responseType: Type,
    private val resultFactory: ResultFactory,
    private val errorFactory: ExceptionMapper
) : CallAdapter<Any, Call<Any>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<Any>): Call<Any> = ResultCall(call, resultFactory, errorFactory)
}
