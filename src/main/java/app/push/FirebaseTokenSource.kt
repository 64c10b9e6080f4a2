/*
 * Gets the Firebase Cloud Messaging registration token in two ways. The first is an s_2 value
 * built from an emitter callback, which pairs the token with the FIREBASE provider. The second is
 * a suspending call that returns the bare token string. In the first path, failures reach the
 * emitter as an error. In the second, they become null.
 */
package app.push

import io.reactivex.rxjava3.core.Single as s_2
import io.reactivex.rxjava3.core.SingleEmitter as t_2
import app.source.RxSource
import com.google.firebase.messaging.FirebaseMessaging
import app.executor.await
import ru.syredex.android.common.notification.NotificationModel
import io.reactivex.rxjava3.schedulers.Schedulers as a_2

class FirebaseTokenSource : RxSource<NotificationModel.TokenData>() {

    override fun observe(): s_2<NotificationModel.TokenData> {
        return createTokenSingle()
    }

    private fun createTokenSingle(): s_2<NotificationModel.TokenData> {
        return s_2
            .create<NotificationModel.TokenData> { fetchToken(it) }
            .subscribeOn(a_2.io())
            .observeOn(a_2.io())
    }

    /**
     * Both listeners go on the same token task, which completes either with success or with
     * failure, so only one of them signals the emitter.
     */
    private fun fetchToken(emitter: t_2<NotificationModel.TokenData>) {
        val task = FirebaseMessaging.getInstance().token
        task.addOnSuccessListener {
            emitter.onSuccess(NotificationModel.TokenData(it, NotificationModel.Provider.FIREBASE))
        }
        task.addOnFailureListener { emitter.onError(it) }
    }

    suspend fun loadToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            null
        }
    }
}
