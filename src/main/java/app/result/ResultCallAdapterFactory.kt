/*
 * Chooses an adapter for interface methods whose return type involves the configured result class.
 * A Call of that class gets the asynchronous TypeCallAdapter, and the class itself gets the
 * blocking ClassCallAdapter. Any other type returns null, so Retrofit moves on to other factories.
 */
package app.result

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory(
    private val resultType: Class<*>,
    private val factory: ResultFactory,
    private val typeIndex: Int = 0,
    private val errorFactory: ExceptionMapper = ResponseExceptionFactory
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Call::class.java) {
            // Call<Result<...>>: wrapped asynchronously
            val innerType = getParameterUpperBound(0, returnType as ParameterizedType)
            val rawInnerType = getRawType(innerType)
            if (rawInnerType == resultType) {
                // typeIndex picks which type argument of the result type is the body. For example,
                // with typeIndex 0, Call<Result<User>> gives User as the response type.
                val responseType = getUpperBound(innerType, typeIndex)
                return TypeCallAdapter(responseType, factory, errorFactory)
            }
        } else if (rawType == getRawType(resultType)) {
            // Result<...> returned directly: executed synchronously
            val responseType = getRawType(getUpperBound(returnType, typeIndex))
            return ClassCallAdapter(responseType, factory, errorFactory)
        }
        return null
    }

    private fun getUpperBound(type: Type, index: Int): Type {
        return getParameterUpperBound(index, type as ParameterizedType)
    }
}
