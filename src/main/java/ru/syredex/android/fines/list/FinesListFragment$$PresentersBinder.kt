/*
 * Moxy presenter binder for FinesListFragment that exposes one PresenterField for its "presenter"
 * property. Moxy uses getTag to look up a stored presenter, providePresenter to build a new one
 * from the fragment, and bind to assign the result.
 */
package ru.syredex.android.fines.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field of [FinesListFragment].
 */
class `FinesListFragment$$PresentersBinder`
    : PresenterBinder<FinesListFragment>() {

    // The list holds a single field, so the fragment has only this one Moxy-managed presenter.
    override fun getPresenterFields(): List<PresenterField<in FinesListFragment>> {
        return arrayListOf(FinesListPresenterField())
    }

    /**
     * Binds the field "presenter" of [FinesListFragment].
     */
    inner class FinesListPresenterField :
            PresenterField<FinesListFragment>("presenter",
                    null,
                    FinesListPresenter::class.java) {

        /**
         * The cast is unchecked; this field is declared for FinesListPresenter, so the presenter
         * supplied here is expected to be of that type.
         */
        override fun bind(target: FinesListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FinesListPresenter
        }

        /**
         * The tag is the tab's id and type name, so each tab keeps its own presenter instance.
         */
        override fun getTag(target: FinesListFragment): String {
            return target.getTabTitle()
        }

        override fun providePresenter(target: FinesListFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
