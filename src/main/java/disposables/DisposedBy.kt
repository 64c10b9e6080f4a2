/*
 * Adds a Disposable to a CompositeDisposable, so disposing the composite also disposes it.
 */
package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.disposedBy(disposables: CompositeDisposable) {
    disposables.add(this)
}
