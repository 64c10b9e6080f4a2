package push

import app.push.FirebaseTokenSource

/** The app's push registration token, or null when it cannot be had. */
class GetPushTokenUseCase {

    suspend fun getToken(): String? = FirebaseTokenSource().loadToken()
}
