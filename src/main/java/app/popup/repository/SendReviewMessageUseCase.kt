/*
 * Sends feedback text to the backend and returns the call's success or exception.
 */
package app.popup.repository

import api.BackendApi
import util.result.Result2

class SendReviewMessageUseCase(
    private val api: BackendApi
) {

    suspend fun send(text: String): Result2<Exception, Unit> = api.sendFeedback(text)
}
