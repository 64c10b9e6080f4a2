package app.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import ru.syredex.android.R

/**
 * Reads this process's log buffer on a background thread, then offers it to a mail or messenger
 * app through the system share sheet.
 */
fun enqueueSendLogsWork(context: Context) {
    val appContext = context.applicationContext
    Thread {
        val logs = try {
            ProcessBuilder("logcat", "-d", "-v", "time", "--pid=${Process.myPid()}")
                .redirectErrorStream(true)
                .start()
                .inputStream
                .bufferedReader()
                .use { it.readText() }
        } catch (e: Exception) {
            e.toString()
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.send_logs_subject))
            .putExtra(Intent.EXTRA_TEXT, logs.takeLast(MAX_LOG_CHARS))
        val chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Handler(Looper.getMainLooper()).post { appContext.startActivity(chooser) }
    }.start()
}

private const val MAX_LOG_CHARS = 100_000
