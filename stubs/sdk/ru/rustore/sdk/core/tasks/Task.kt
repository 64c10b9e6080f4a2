/*
 * Stand-in for the RuStore SDK's Task (ru.rustore.sdk:core, not served here): an operation that
 * has already finished, so a listener for its outcome runs as soon as it is added.
 */
package ru.rustore.sdk.core.tasks

class Task<T> internal constructor(private val outcome: Result<T>) {

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> = apply {
        outcome.onSuccess { listener.onSuccess(it) }
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        outcome.onFailure { listener.onFailure(it) }
    }
}
