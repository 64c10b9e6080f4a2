/*
 * Stand-in for the RuStore SDK's Task (ru.rustore.sdk:core, not served here): an operation that
 * has already failed, so a failure listener runs as soon as it is added and a success listener
 * never does.
 */
package ru.rustore.sdk.core.tasks

class Task<T> internal constructor(private val error: Throwable) {

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> = this

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        listener.onFailure(error)
    }
}
