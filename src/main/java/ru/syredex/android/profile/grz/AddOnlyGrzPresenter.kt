/*
 * Takes a plate number entered by the user and attaches it to a known transport. A valid
 * submission runs AddOrUpdateTransportUseCase for the stored transportId, marks fines as synced
 * and leaves for the fines screen, while an invalid one clears the input. readArguments must run
 * before submission, or transportId stays 0.
 */
package ru.syredex.android.profile.grz

import android.os.Bundle

import moxy.InjectViewState

import app.grz.profile.GrzView

import app.ui.asLongArg

import sync.FineSyncModel

import transport.fines.repository.AddOrUpdateTransportUseCase

import ru.syredex.android.common.mvp.BasePresenter

@InjectViewState
class AddOnlyGrzPresenter(
    private val addOrUpdateTransportUseCase: AddOrUpdateTransportUseCase,
    private val fineSyncModel: FineSyncModel,
) :
    BasePresenter<GrzView>() {

    private var transportId: Long = 0

    private fun syncFine(grz: String) {
        interact(
            addOrUpdateTransportUseCase,
            AddOrUpdateTransportUseCase.Params(
                carId = transportId,
                grz = grz
            )
        ) {
            onSuccess {
                fineSyncModel.setSyncNeeded(true)
                closeScreen()
            }
        }
    }

    fun onGrzSubmitted(isStateValid: Boolean, grz: String) {
        if (isStateValid) {
            syncFine(grz)
        } else {
            viewState.clearInput()
        }
    }

    private fun closeScreen() {
        // The fines screen is opened before this one closes, both after a successful save and on
        // back navigation.
        viewState.openFinesScreen()
        viewState.closeScreen()
    }

    fun onBack() {
        closeScreen()
    }

    fun readArguments(arguments: Bundle) {
        transportId = arguments.getLong("argument_transport_id").asLongArg()
    }

}
