/*
 * Fetches the user's contacts from the backend as a single value observed on the main thread.
 */
package settings.email.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.common.network.response.NdflkaGetUserContactsResponse

class LoadEmailUseCase(
    private val api: BackendApi
) : SingleUseCase<Unit, NdflkaGetUserContactsResponse>() {
    override fun execute(params: Unit) = api.getNdflkaUserContacts()
        .observeOnMainThreadSingle()
}
