package osagosettings

import api.BackendApi
import kotlinx.coroutines.rx3.await

class GetGalmelorNotificationSettingsUrlUseCase(private val api: BackendApi) {

    /** The settings page of the GALMELOR notifications; empty when it can't be had. */
    suspend fun getUrl(): String = runCatching { api.getGalmelorLink().await().url }.getOrDefault("")
}
