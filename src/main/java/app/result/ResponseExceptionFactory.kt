/*
 * Default exception mapper that turns an unsuccessful Retrofit response into an HttpException
 * carrying that response.
 */
package app.result

import retrofit2.HttpException
import retrofit2.Response

object ResponseExceptionFactory : ExceptionMapper {

    override fun mapException(response: Response<*>): Throwable {
        return HttpException(response)
    }
}
