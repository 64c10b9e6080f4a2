package usecase

import io.reactivex.rxjava3.core.Observable

/** A use case whose result keeps coming: each change of the sources emits a new R. */
abstract class BasePresenter2<P, R : Any> {

    abstract fun loadPolicies(id: P): Observable<R>
}
