/*
 * Fetches the user's contacts from the backend as a single value observed on the main thread.
 */
package settings.email.usecase

import api.BackendApi
import app.ui.observeOnMainThread
import usecase.SingleUseCase

class LoadEmailUseCase(
    private val api: BackendApi
) : SingleUseCase<String>() {
    override fun execute() = api.getNdflkaUserContacts()
        .observeOnMainThread()
}
