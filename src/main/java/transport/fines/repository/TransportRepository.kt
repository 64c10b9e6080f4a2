/*
 * Looks up a vehicle from a space-separated query and caches the result locally. The chain first
 * reads the first stored profile id, then requests the car from the backend with that id and the
 * first two query parts. It saves the returned transport, then saves its Sts if there is one, and
 * finally emits the transport on the main thread. Database writes run on the IO dispatcher inside
 * Rx wrappers, so each write finishes before the next step.
 */
package transport.fines.repository

import api.BackendApi
import coroutine.CoroutineDispatcherProvider
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.Transport
import usecase.SingleUseCase

class TransportRepository(private val api: BackendApi,
                          private val database: Database,
                          private val coroutineDispatcherProvider: CoroutineDispatcherProvider) : SingleUseCase<Any, Transport>() {

    override fun execute(params: Any): Single<Transport> {
        // Params must be a String; any other type fails the cast with a ClassCastException.
        return observeTransports(params as String)
    }

    private fun observeSts(sts: Sts): Completable {
        return rxCompletable(coroutineDispatcherProvider.ioDispatcher) {
            database.stsDao().insert(sts.toEntity())
        }
    }

    private fun splitParams(params: String): List<String> {
        return params.split(" ")
    }

    // Id of the first stored profile, or -1 when there is none
    private fun observeLatestId(): Single<Long> {
        return rxSingle(coroutineDispatcherProvider.ioDispatcher) {
            database.profileDao().getAll()
        }.map { it.firstOrNull()?.id ?: -1L }
    }

    private fun observeTransport(id: Long, params: String): Single<Transport> {
        val splitParams = splitParams(params)
        // The query needs at least two space-separated parts, e.g. "A123BC 77" gives plate
        // "A123BC" and "77".
        return api.getCarByPlate(id, splitParams[0], splitParams[1])
                .map { it.transport }
                .flatMap { transport ->
                    rxCompletable(coroutineDispatcherProvider.ioDispatcher) {
                        // The insert completes before the transport is emitted, so later database
                        // reads already see it.
                        database.transportDao().insert(transport.toEntity())
                    }.andThen(Single.just(transport))
                }
    }

    fun observeTransports(params: String): Single<Transport> {
        return observeLatestId()
                .flatMap { observeTransport(it, params) }
                .flatMap { transport ->
                    val stsFlow = transport.sts?.let(::observeSts) ?: Completable.complete()
                    stsFlow.andThen(Single.just(transport))
                }
                .observeOnMainThreadSingle()
    }
}
