/*
 * Stand-in for the RuStore SDK's failure callback (ru.rustore.sdk:core, not served here).
 */
package ru.rustore.sdk.core.tasks

fun interface OnFailureListener {
    fun onFailure(throwable: Throwable)
}
