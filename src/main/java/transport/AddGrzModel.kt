package transport

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Shares the outcome of adding a vehicle by its plate between the registration screens; the last
 * known vehicle id and plate are kept for a retry.
 */
class AddGrzModel {

    private val results = BehaviorSubject.createDefault<Result>(Result.Empty)

    private var transportId: Long? = null
    private var grz: String? = null

    fun observeResult(): Observable<Result> = results.hide()

    /** Keeps the vehicle and plate a request is about to be made for, before any result. */
    fun prepare(transportId: Long?, grz: String) {
        this.transportId = transportId
        this.grz = grz
    }

    fun setResult(result: Result) {
        when (result) {
            is Result.Success -> {
                transportId = result.transportId
                grz = result.grz
            }
            is Result.Conflict -> {
                transportId = result.transportId
                grz = result.grz
            }
            else -> Unit
        }
        results.onNext(result)
    }

    fun getTransportId(): Long? = transportId

    fun getGrz(): String? = grz

    sealed class Result {

        object Empty : Result()

        object Loading : Result()

        /** The plate [grz] already belongs to the vehicle [transportId]. */
        data class Conflict(val transportId: Long?, val grz: String) : Result()

        data class Success(val transportId: Long, val grz: String, val sts: String?) : Result()

        data class Error(val error: Throwable) : Result()
    }
}
