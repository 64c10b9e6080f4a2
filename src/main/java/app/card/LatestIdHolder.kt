package app.card

import X5.h_2

class LatestIdHolder {

    /**
     * -1L is passed at creation, before any id from setId.
     */
    private val idSubject = x6.a_2.m0(-1L)

    fun setId(id: Long) {
        idSubject.m(id)
    }

    val idFlowable: h_2<Long>
        get() = idSubject.j0(X5.a_2.LATEST)
}
