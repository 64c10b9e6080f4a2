/*
 * Stand-in for the RuStore SDK's success callback (ru.rustore.sdk:core, not served here).
 */
package ru.rustore.sdk.core.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
