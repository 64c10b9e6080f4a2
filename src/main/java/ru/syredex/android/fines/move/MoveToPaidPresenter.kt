/*
 * Drives the move-to-paid screen. readArguments sets the offence id and type from the fragment's
 * arguments. onFirstViewAttach logs a view event, then sets the title and order hint and calls
 * setupListeners. onMoveClicked logs an action event and runs MoveToPaidUseCase with the same id
 * and type. On completion it sends the view back to that offence.
 */
package ru.syredex.android.fines.move

import android.os.Bundle
import analytics.AnalyticsManager
import fines.moveToPaid.OffenceDetailView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.fines.OffenceType

class MoveToPaidPresenter(
    private val analyticsManager: AnalyticsManager,
    private val moveToPaidUseCase: MoveToPaidUseCase,
) : BasePresenter<OffenceDetailView>() {
    private var offenceId = 0L
    private var offenceType: OffenceType = OffenceType.FINE

    fun onCloseClicked() {
        viewState.backPressed()
    }

    private fun updateTitle() {
        viewState.initToolbar(
            when (offenceType) {
                OffenceType.ORDER -> {
                    R.string.action_move_to_paid_order
                }

                OffenceType.FINE -> R.string.action_move_to_paid
            }
        )
    }

    private fun trackEvent(eventResId: Int) {
        analyticsManager.logEvent(eventResId)
    }

    fun onMoveClicked() {
        trackEvent(R.string.an_event_action_to_paid)
        executeMoveToPaid()
    }

    private fun executeMoveToPaid() {
        interact(
            moveToPaidUseCase,
            MoveToPaidUseCase.Params(
                offenceId,
                offenceType,
            )
        ) {
            onSuccess { viewState.backToFine(offenceId, offenceType) }
        }
    }

    private fun showOrderHint() {
        if (offenceType == OffenceType.ORDER) {
            viewState.setupTextForOrder()
        }
    }

    override fun onFirstViewAttach() {
        trackEvent(R.string.an_event_view_to_paid)
        updateTitle()
        showOrderHint()
        viewState.setupListeners()
    }

    /**
     * Must run before the view first attaches, or updateTitle and showOrderHint see the defaults;
     * a null bundle keeps id 0 and type FINE, and a missing "type" also falls back to FINE.
     */
    fun readArguments(arguments: Bundle?) {
        arguments?.let {
            offenceType = OffenceType.fromValue(it.getString("type") ?: OffenceType.FINE.value)
            offenceId = it.getLong("id", 0L)
        }
    }
}
