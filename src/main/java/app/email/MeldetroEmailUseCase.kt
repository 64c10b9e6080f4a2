/*
 * Sends a new user email to the backend as a Completable passed through observeOnMainThread.
 */
package app.email

import usecase.BaseUseCase
import io.reactivex.rxjava3.core.Completable as CompletableRx
import api.BackendApi
import app.ui.observeOnMainThread
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserEmailRequest

class MeldetroEmailUseCase(
    private val api: BackendApi,
) : BaseUseCase<Any?>() {

    override fun execute(params: Any?): CompletableRx {
        // Fails with a cast exception when params is null or not a String.
        return sendEmail(params as String)
    }

    fun sendEmail(params: String): CompletableRx {
        return api.updateMeldetroUserEmail(MeldetroUserEmailRequest(params))
            .observeOnMainThread()
    }
}
