package usecase

import app.detail.items.MapAndPhotosVO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Carries a map-and-photos item whose gallery changed to the list that shows it. */
class PhotosUpdateSubject {

    private val subject = PublishSubject.create<MapAndPhotosVO>()

    fun onNext(item: MapAndPhotosVO) = subject.onNext(item)

    fun updates(): Observable<MapAndPhotosVO> = subject
}
