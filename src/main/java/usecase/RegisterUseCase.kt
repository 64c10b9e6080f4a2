package usecase

import api.BackendApi
import features.FeatureManager
import managers.PreferencesManager
import result.onSuccess
import ru.syredex.android.common.network.response.AuthResponse
import util.result.Result2
import util.result.flatMap
import util.result.onSuccessSuspend
import java.util.UUID

/**
 * Registers this install with the server under an install id kept in the preferences; the
 * server's "status" tells a restored account, a new one, or one that shows a message first. Once
 * registered, the user's feature flags are fetched for the routing that follows; when that fails
 * the flags last received stay.
 */
class RegisterUseCase(
    private val api: BackendApi,
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureManager,
) {

    suspend operator fun invoke(): Result2<Exception, RegistrationResult> =
        api.registerNewUser(installId()).flatMap { response -> response.toResult() }
            .onSuccessSuspend { api.getFeatures().onSuccess { featureManager.saveFeatures(it.features) } }

    private fun installId(): String =
        preferencesManager.getString(KEY_INSTALL_ID).ifEmpty {
            UUID.randomUUID().toString().also { preferencesManager.putString(KEY_INSTALL_ID, it) }
        }

    private fun AuthResponse.toResult(): Result2<Exception, RegistrationResult> = when (status) {
        null, "created" -> Result2.Success(RegistrationResult.Created)
        "restored" -> Result2.Success(RegistrationResult.Restored)
        "registered" -> Result2.Success(
            RegistrationResult.Registered(title.orEmpty(), message.orEmpty(), buttonText.orEmpty())
        )
        "already_registered" -> Result2.Failure(RegisterError.AlreadyRegistered)
        else -> Result2.Failure(RegisterError.Invalid)
    }

    sealed class RegistrationResult {

        object Restored : RegistrationResult()

        object Created : RegistrationResult()

        data class Registered(
            val title: String,
            val message: String,
            val buttonText: String
        ) : RegistrationResult()
    }

    private companion object {
        const val KEY_INSTALL_ID = "sp_key_install_id"
    }
}
