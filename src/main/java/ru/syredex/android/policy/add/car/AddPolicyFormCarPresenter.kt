package ru.syredex.android.policy.add.car

import policy.add.car.PolicyAddCarView
import ru.syredex.android.common.mvp.BasePresenter

class AddPolicyFormCarPresenter : BasePresenter<PolicyAddCarView>() {

    override fun onFirstViewAttach() {
        viewState.showContent()
    }

    /** The plate comes already validated by the input; the car is added through registration. */
    fun onAddClick(vehiclePlate: String) {
        viewState.openRegistration(vehiclePlate)
    }

    fun onInfoClick() {
        viewState.showInfoDialog()
    }
}
