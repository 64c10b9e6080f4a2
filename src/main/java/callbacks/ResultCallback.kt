package callbacks

/** Receives the items of a subscribed stream: [onProgress] once before the first item. */
interface ResultCallback<T> {

    fun onProgress()

    fun onResult(entity: T)

    fun onError(error: Throwable)
}
