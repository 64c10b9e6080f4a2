/*
 * Sends a popup survey result, an id and a list of results, to the backend through BackendApi.
 */
package ru.syredex.android.main.usecases

import api.BackendApi

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import usecase.BaseUseCase

class SendCustomPopupSurveyResultUseCase(
    private val api: BackendApi
) : BaseUseCase<SendCustomPopupSurveyResultUseCase.SurveyResult>() {

    override fun execute(params: SurveyResult): Completable {
        // subscribe on a background scheduler, then observe the result on another one
        return api.sendCustomPopupSurveyResult(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The generated adapter writes this as a JSON object with keys id and results; the results
     * elements keep no fixed type.
     */
    @JsonClass(generateAdapter = true)
    data class SurveyResult(
        @Json(name = "id") val id: Long,
        @Json(name = "results") val results: List<Any>
    )
}
