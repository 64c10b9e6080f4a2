/*
 * Builds the HTTP stack in three steps: an OkHttpClient that checks connectivity before
 * ErrorInterceptor runs, a base Retrofit bound to that client, and typed API services derived from
 * that Retrofit. provideGateway needs the client, and each API provider needs the Retrofit plus a
 * Moshi. The base address comes from the backend.url system property when it is set, and otherwise
 * from DEFAULT_BASE_URL.
 */
package app.di

import api.AutoPaymentApi
import api.BackendApi
import android.content.Context
import app.json.JsonAdapterFactory
import util.result.DefaultResultFactory
import app.result.ResultCallAdapterFactory
import com.squareup.moshi.Moshi
import network.NetworkStateManager
import network.NetworkUnavailableException
import okhttp3.OkHttpClient
import ru.syredex.android.common.network.interceptors.ErrorInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import util.result.Result2

class NetworkModule(
    private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL,
    private val networkState: NetworkStateManager? = null,
) {

    /**
     * With the primary constructor's default of a null networkState, the connectivity check
     * compares null == false, which is false, so requests are never blocked; this constructor
     * supplies a real NetworkStateManager.
     */
    constructor(context: Context) : this(networkState = NetworkStateManager(context))

    /** With no network on the phone a request is not sent: it fails with NetworkUnavailableException. */
    fun provideNetworkClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain -> if (networkState?.hasNetwork() == false) throw NetworkUnavailableException(); chain.proceed(chain.request()) }
        .addInterceptor(ErrorInterceptor())
        .build()

    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so an overriding backend.url
     * must end with one.
     */
    fun provideGateway(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()

    fun provideBackendApi(retrofit: Retrofit, moshi: Moshi): BackendApi = service(retrofit, moshi)

    fun provideAutoPaymentApi(retrofit: Retrofit, moshi: Moshi): AutoPaymentApi = service(retrofit, moshi)

    /**
     * newBuilder keeps the base URL and client and adds the Moshi converter and call adapters for
     * each service. Call adapter factories are tried in the order they were added, so
     * ResultCallAdapterFactory sees each return type before RxJava3CallAdapterFactory does. T must
     * be an interface, because Retrofit.create requires one.
     */
    private inline fun <reified T> service(retrofit: Retrofit, moshi: Moshi): T = retrofit.newBuilder()
        .addConverterFactory(JsonAdapterFactory.create(moshi))
        .addCallAdapterFactory(ResultCallAdapterFactory(Result2::class.java, DefaultResultFactory(), typeIndex = 1))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(T::class.java)

    companion object {
        /** The backend's address; the start command and the tests point it at the stand-in. */
        const val BASE_URL_PROPERTY = "backend.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
    }
}
