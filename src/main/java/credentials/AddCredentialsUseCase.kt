package credentials

import android.net.Uri
import core.UserController

/** Appends the user's id as the "userId" query parameter; "0" when the user can't be read. */
class AddCredentialsUseCase(private val userController: UserController) {

    suspend operator fun invoke(url: String): String {
        val userId = runCatching { userController.getUser().userId }.getOrDefault(0)
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("userId", userId.toString())
            .build()
            .toString()
    }
}
