package ru.syredex.android.common.notification

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxMaybe
import push.GetPushTokenUseCase

/**
 * Registers the device's push token with the backend, together with the app's version code and
 * whether the user allows notifications. Without a token nothing is sent.
 */
class NotificationRegistrar(
    private val context: Context,
    private val api: BackendApi,
    private val getPushTokenUseCase: GetPushTokenUseCase,
) {

    fun registerToken(): Completable {
        return rxMaybe { getPushTokenUseCase.getToken() }
            .flatMapCompletable { token ->
                api.requestToken(
                    deviceToken = token,
                    android = Build.VERSION.SDK_INT,
                    versionCode = versionCode(),
                    arePushesEnabled = NotificationHelper.areNotificationsEnabled(context),
                    type = TOKEN_TYPE_FIREBASE
                )
            }
    }

    private fun versionCode(): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(packageInfo).toString()
    }

    private companion object {
        const val TOKEN_TYPE_FIREBASE = 1
    }
}
