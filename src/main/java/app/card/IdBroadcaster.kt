package app.card

import X5.h_2

class IdBroadcaster {

    /**
     * -1L is passed at creation, before any id from setId.
     */
    private val idSubject = x6.a_2.m0(-1L)

    fun setId(id: Long) {
        idSubject.m(id)
    }

    fun getIdFlowable(): h_2<Long> {
        return idSubject.j0(X5.a_2.LATEST)
    }
}
