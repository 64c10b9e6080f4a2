/*
 * Drives the user-transfer settings screen. On attach it builds a transfer token, reads the stored
 * on/off flag, shows both, and logs a screen analytics event. setTransferEnabled writes the flag
 * under the same preference key that attachView reads, then refreshes the view at once.
 * setArguments must be called before attachView, because the analytics step reads the arguments
 * synchronously.
 */
package ru.syredex.android.settings.usertransfer

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import managers.PreferencesManager
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import settings.usertransfer.SettingsUserTransferView
import usecase.GetUserUseCase

class SettingsUserTransferPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val getUserUseCase: GetUserUseCase,
    private val preferencesManager: PreferencesManager,
    private val analyticsManager: AnalyticsManager
) : BaseCoroutinePresenter<SettingsUserTransferView>(coroutineDispatcherProvider) {

    /**
     * Null until the coroutine launched in attachView stores it, so buildTransferText returns null
     * for the enabled state before then.
     */
    private var transferToken: String? = null
    private lateinit var arguments: Bundle

    override fun attachView(view: SettingsUserTransferView) {
        super.attachView(view)

        presenterScope.launch {
            // The token is the user id followed by the last two characters of the Android ID
            val userId = getUserUseCase.execute().id
            // orEmpty turns a missing Android ID into an empty string, and takeLast(2) keeps the
            // whole value when it is shorter than two characters.
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ).orEmpty().takeLast(2)
            // For example, user id 1234 and an Android ID ending in 9f give 12349f.
            transferToken = userId.toString() + androidId

            val isUserTransfer =
                preferencesManager.getBoolean("sp_key_is_user_transfer_enable")
            val userTransferText = buildTransferText(isUserTransfer)
            viewState.showTransferState(isUserTransfer, userTransferText)
        }

        // This runs before the launched coroutine finishes, since launch returns without waiting
        // for it.
        showSettingsMessage()
    }

    fun setTransferEnabled(enabled: Boolean) {
        preferencesManager.putBoolean("sp_key_is_user_transfer_enable", enabled)
        viewState.showTransferState(enabled, buildTransferText(enabled))
    }

    private fun buildTransferText(isEnabled: Boolean) =
        if (isEnabled) transferToken else context.getString(R.string.my_token_not_control)

    private fun showSettingsMessage() {
        val isFromSettings =
            arguments.getBoolean("argument_is_from_settings", false)
        analyticsManager.logEvent(
            R.string.screen_message_settings,
            mapOf(context.getString(R.string.screen_message_settings_is_hight_parameter) to isFromSettings)
        )
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

}
