/*
 * Stand-in for the RuStore SDK's Task (ru.rustore.sdk:core, not served here): an operation that
 * has finished, or finishes later through complete; a listener for its outcome runs as soon as both
 * the outcome and the listener are there.
 */
package ru.rustore.sdk.core.tasks

class Task<T> internal constructor(private var outcome: Result<T>? = null) {

    private val successListeners = mutableListOf<OnSuccessListener<T>>()
    private val failureListeners = mutableListOf<OnFailureListener>()

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> = apply {
        outcome?.onSuccess { listener.onSuccess(it) } ?: successListeners.add(listener)
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        outcome?.onFailure { listener.onFailure(it) } ?: failureListeners.add(listener)
    }

    internal fun complete(result: Result<T>) {
        outcome = result
        result.onSuccess { value -> successListeners.forEach { it.onSuccess(value) } }
            .onFailure { error -> failureListeners.forEach { it.onFailure(error) } }
    }
}
