/*
 * Wraps the backend call that attaches a transport to an organization as a Completable subscribed
 * on the io scheduler and observed through observeOnMainThread.
 */
package attachsts

import api.BackendApi
import app.ui.observeOnMainThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.BaseUseCase

class AttachStsToOrganizationUseCase(
    private val api: BackendApi
) : BaseUseCase<AttachStsToOrganizationUseCase.Params>() {

    /**
     * A null organizationId moves the transport back to the personal list.
     */
    data class Params(val transportId: Long, val organizationId: Long?)

    /**
     * The Completable carries no value: callers only see completion or an error.
     */
    override fun execute(params: Params): Completable = api
        .attachTransportToOrganization(params.transportId, params.organizationId)
        .subscribeOn(Schedulers.io())
        .observeOnMainThread()
}
