/*
 * Checks how the API built through the provider factories wraps HTTP answers in Result2. The test
 * uses a JDK HttpServer on a free local port and runs on plain JUnit without Robolectric. Each
 * request takes the next queued status and body from answers, so a test enqueues answers in the
 * order its calls are made. The server is stopped after each test.
 */
package app.result

import api.BackendApi
import api.InternalServerException
import app.di.ApiProviderFactory
import app.di.GatewayProviderFactory
import app.di.NetworkModule
import app.di.RepositoryProviderFactory
import app.di.SerializerFactory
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
import ru.syredex.android.common.network.response.EmailResponse
import util.result.Result2

class ResultCallAdapterFactoryTest {

    /**
     * A concurrent queue because the server handler runs on the server's own thread. remove()
     * throws when it is empty, so an unexpected extra request gets no answer.
     */
    private val answers = ConcurrentLinkedQueue<Pair<Int, String>>()

    /**
     * Port 0 lets the system pick a free port. The backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (code, body) = answers.remove()
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The content length is given in bytes, which differs from the character count for
            // non-ASCII bodies.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * The base URL uses the port the server actually bound, and ends with a slash so relative API
     * paths resolve under /api/.
     */
    private val network = NetworkModule("http://127.0.0.1:${server.address.port}/api/")

    private val api = RepositoryProviderFactory.create(
        network,
        GatewayProviderFactory.create(network, ApiProviderFactory.create(network)),
        SerializerFactory.create(AppModule())
    ).get()

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun turnsAnswersIntoSuccessOrFailure() = runBlocking {
        answers += 200 to """{"email": "driver@example.com", "message": null}"""
        answers += 500 to """{"error": "internal"}"""
        answers += 200 to "<html>Bad gateway</html>"

        // A null message in the JSON must come out as an empty string in the success value.
        assertEquals(Result2.Success(EmailResponse("driver@example.com", "")), api.getEmail())

        // A 500 answer must become a Failure carrying InternalServerException with code 500.
        val serverError = (api.getEmail() as Result2.Failure).failure
        assertTrue(serverError is InternalServerException)
        assertEquals(500, (serverError as InternalServerException).error.code)

        // A 200 answer with an HTML body cannot be parsed as JSON, and must become a Failure
        // holding JsonEncodingException.
        val malformed = (api.getEmail() as Result2.Failure).failure
        assertTrue(malformed.toString(), malformed is JsonEncodingException)
    }
}
