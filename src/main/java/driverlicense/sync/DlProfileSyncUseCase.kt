/*
 * Saves edited driver licence data. It sends the form fields to the backend and stores the
 * returned licence locally. When the licence number was edited, it then runs the fines and
 * fine-history database Completables for that licence. Each step waits for the previous one, so a
 * backend or database error skips the rest, including the widget update and the fine sync model's
 * flag. The chain subscribes on io and reports on the main thread.
 */
package driverlicense.sync

import api.BackendApi
import app.series.presenter.WidgetSyncModel
import coroutine.CoroutineDispatcherProvider
import sync.FineSyncModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxCompletable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.profile.dl.ProfileDlPresenter.DlData
import usecase.BaseUseCase

class DlProfileSyncUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val widgetSyncModel: WidgetSyncModel,
    private val fineSyncModel: FineSyncModel,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseUseCase<DlProfileSyncUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return syncDl(params)
    }

    private fun syncDl(params: Params): Completable {
        // The Dl returned by the server is changed in place before it is stored. This check
        // compares the server's number with oldNumber, whereas loadFinesIfChanged compares the
        // submitted number. For example, with old "A1" and server "A1" the flag comes from params;
        // otherwise the server's value stays.
        return sendDlUpdate(params.id, params.dlData)
            .map { dl ->
                dl.apply {
                    // The fines-loaded flag only carries over while the licence number is unchanged
                    if (number == params.oldNumber) {
                        isFinesLoaded = params.isFineLoaded
                    }
                }
            }
            .flatMapCompletable { dl -> persistDlToDatabase(dl) }
            .andThen(loadFinesIfChanged(params.id, params.oldNumber, params.dlData.number))
            .andThen(Completable.fromAction { refreshWidget() })
            .andThen(Completable.fromAction { markFineLoaded() })
            .run {
                subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    private fun sendDlUpdate(id: Long, dlData: DlData): Single<Dl> {
        return api.updateDriverLicense(id, buildDlRequestBody(dlData)).map { it.dl }
    }

    /**
     * All six fields are always sent as strings under these backend keys, whether or not each one
     * was edited.
     */
    private fun buildDlRequestBody(dlData: DlData): Map<String, String> {
        return mapOf(
            "driverLicense" to dlData.number,
            "issueDate" to dlData.issueDate,
            "experienceStartDate" to dlData.experienceStartDate,
            "name" to dlData.name,
            "surname" to dlData.surname,
            "patronymic" to dlData.patronymic
        )
    }

    private fun persistDlToDatabase(dl: Dl): Completable {
        // rxCompletable runs the suspend update on the provider's io dispatcher, passing a
        // one-element array with this licence's entity.
        return rxCompletable(coroutineDispatcherProvider.ioDispatcher) { database.driverLicense().update(arrayOf(dl.toEntity())) }
    }

    /**
     * A changed number makes the fines of the old one stale, so fines are fetched again.
     */
    private fun loadFinesIfChanged(id: Long, oldNumber: String, number: String): Completable {
        return Completable.complete().takeIf { oldNumber == number } ?: Completable.fromAction { fineSyncModel.sync(force = true) }
    }

    private fun refreshWidget() {
        widgetSyncModel.sync()
    }

    private fun markFineLoaded() {
        // This runs last, so the flag is set only after every earlier step has succeeded.
        fineSyncModel.setSyncNeeded(false)
    }

    /**
     * oldNumber is the number before editing; isFineLoaded is the flag value that is kept when the
     * server returns that same number.
     */
    data class Params(
        val dlData: DlData,
        val id: Long,
        val oldNumber: String,
        val isFineLoaded: Boolean
    )

    companion object
}
