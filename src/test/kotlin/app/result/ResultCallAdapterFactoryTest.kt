package app.result

import api.BackendApi
import app.json.JsonAdapterFactory
import com.squareup.moshi.JsonEncodingException
import com.sun.net.httpserver.HttpServer
import di.AppModule
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import ru.syredex.android.common.network.response.EmailResponse
import util.result.DefaultResultFactory
import util.result.Result2

class ResultCallAdapterFactoryTest {

    private val answers = ConcurrentLinkedQueue<Pair<Int, String>>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (code, body) = answers.remove()
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val api = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/api/")
        .addConverterFactory(JsonAdapterFactory.create(AppModule().provideSerializer()))
        .addCallAdapterFactory(ResultCallAdapterFactory(Result2::class.java, DefaultResultFactory(), typeIndex = 1))
        .build()
        .create(BackendApi::class.java)

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun turnsAnswersIntoSuccessOrFailure() = runBlocking {
        answers += 200 to """{"email": "driver@example.com", "message": null}"""
        answers += 500 to """{"error": "internal"}"""
        answers += 200 to "<html>Bad gateway</html>"

        assertEquals(Result2.Success(EmailResponse("driver@example.com", "")), api.getEmail())

        val serverError = (api.getEmail() as Result2.Failure).failure
        assertTrue(serverError is HttpException)
        assertEquals(500, (serverError as HttpException).code())

        val malformed = (api.getEmail() as Result2.Failure).failure
        assertTrue(malformed.toString(), malformed is JsonEncodingException)
    }
}
