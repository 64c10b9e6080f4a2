/*
 * Drives a bottom sheet that sends a remind request for a transport. sendRemindRequest shows a
 * message through analyticsManager, then subscribes to grzModel's result stream. A Conflict result
 * first adds or updates the transport and writes a Success result back into grzModel. A Success
 * result sends the remind request by transport id. Remind success completes and closes the view
 * and saves a preference flag. A failure at either step hides the progress bar and shows a mapped
 * error text.
 */
package ru.syredex.android.registration.inner.car.sts.remind

import managers.PreferencesManager
import analytics.AnalyticsManager
import network.NetworkUnavailableException
import android.content.Context
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import api.InternalServerException
import app.progress.ProgressDialogView
import app.ui.ignoreError
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import observer.ResultObserver
import transport.AddGrzModel
import transport.AddOrUpdateTransportUseCase
import usecase.RemindAddStsUseCase
import io.reactivex.rxjava3.schedulers.Schedulers as AppSchedulers

@InjectViewState
class AddStsRemindBottomPresenter(
    private val context: Context,
    private val grzModel: AddGrzModel,
    private var analyticsManager: AnalyticsManager,
    private var preferencesManager: PreferencesManager,
    private val addOrUpdateTransportUseCase: AddOrUpdateTransportUseCase,
    private val remindAddStsUseCase: RemindAddStsUseCase
) : BasePresenter<ProgressDialogView>() {

    // region --> UI

    private var resultDisposable: Disposable? = null

    fun closeView() {
        viewState.close()
    }

    override fun onDestroy() {
        resultDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Each call replaces the previous subscription to grzModel. Loading and Empty results do
     * nothing, so the progress bar shown in onStart stays visible until a later result or an error.
     */
    fun sendRemindRequest() {
        showInfoMessage()
        resultDisposable?.dispose()
        resultDisposable = grzModel.observeResult()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<AddGrzModel.Result>() {
                override fun onStart() {
                    viewState.showProgressBar(true)
                }

                override fun onNext(result: AddGrzModel.Result) {
                    when (result) {
                        is AddGrzModel.Result.Loading,
                        is AddGrzModel.Result.Empty -> Unit
                        is AddGrzModel.Result.Conflict -> addOrUpdateTransport(grzModel.getTransportId(), grzModel.getGrz())
                        is AddGrzModel.Result.Success -> requestRemindById(result.transportId)
                        else -> Unit
                    }
                }

                // A stream error only hides the progress bar and passes the error to ignoreError;
                // no message is shown to the user.
                override fun onError(e: Throwable) {
                    viewState.showProgressBar(false)
                    ignoreError(e)
                }

                override fun onComplete() = Unit
            })
    }

    // endregion

    // region --> other

    private fun addOrUpdateTransport(transportId: Long?, sts: String?) {
        // When sts is null nothing is sent and the progress bar stays on.
        sts ?: return
        interact(addOrUpdateTransportUseCase, AddOrUpdateTransportUseCase.Params(transportId, sts)) {
            this.onStart(false)
            this.onSuccess(false) {
                // Feeding Success back into grzModel lets the Success branch above send the remind
                // request for the returned transportId.
                grzModel.setResult(AddGrzModel.Result.Success(it.transportId, it.grz, it.sts))
            }
            this.onError(false) {
                viewState.showProgressBar(false)
                viewState.showError(getErrorMessage(it))
            }
        }
    }

    /**
     * Connection, host, SSL and network-unavailable failures get the network text. An
     * InternalServerException uses its own message, or the server text when that is null. Anything
     * else gets the unknown-error text.
     */
    private fun getErrorMessage(mess: Throwable): String {
        return when (mess) {
            is UnknownHostException,
            is ConnectException,
            is NetworkUnavailableException,
            is SSLException -> context.getString(R.string.base_message_network_error)
            is InternalServerException -> mess.error.message ?: context.getString(R.string.base_message_server_error)
            else -> context.getString(R.string.base_message_unknown_error)
        }
    }

    private fun requestRemindById(id: Long) {
        interact(remindAddStsUseCase, id) {
            this.onStart(false)
            this.onSuccess(false) {
                viewState.complete()
                viewState.close()
                // The flag is written only after a successful remind response, and after the view
                // is closed.
                saveRequestSentFlag()
            }
            this.onError(false) {
                viewState.showProgressBar(false)
                viewState.showError(getErrorMessage(it))
            }
        }
    }

    private fun saveRequestSentFlag() {
        preferencesManager.putBoolean("pref_add_sts_remind_request_has_been_sent", true)
    }

    private fun showInfoMessage() {
        Toast.makeText(context, R.string.eds_remind_send_message, Toast.LENGTH_SHORT).show()
    }

    // endregion

}
