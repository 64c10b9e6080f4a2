package ru.syredex.android.support

import android.content.Context
import android.os.Build
import core.UserController
import io.reactivex.rxjava3.core.Single
import java.io.File
import kotlinx.coroutines.rx3.rxSingle

/**
 * Prepares what a support request carries: a report file naming the app, the device and the user,
 * and the user's id for the subject.
 */
class SupportReportProvider(
    private val context: Context,
    private val userController: UserController,
) {

    fun prepareReport(): Single<Pair<File, Int>> = rxSingle {
        val user = userController.getUser()
        val file = File(context.cacheDir, "support/report.txt")
        file.parentFile?.mkdirs()
        file.writeText(
            "app: ${context.packageName}\n" +
                "android: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})\n" +
                "device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
                "user: ${user.userId}\n"
        )
        file to user.userId
    }
}
