package app.ui

import android.util.Log

fun ignoreError(throwable: Throwable) {
    Log.w("ignoreError", throwable)
}
