/*
 * Loads one transport when the view first attaches and picks what the screen shows. If the
 * transport has a registration certificate, the screen shows its number; otherwise it opens the
 * add form with the vehicle plate. A failed load is ignored and the screen closes. Notification
 * setup and source tracking run before the load, all driven by the arguments bundle.
 */
package ru.syredex.android.profile.sts

import analytics.AnalyticsManager
import android.os.Bundle
import app.ui.ignoreError
import app.ui.handleNotificationArgs as setupNotifications
import app.ui.trackSource
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.profile.entities.Transport
import veltavel.AddOnlyStsView
import sts.sync.TransportLoadUseCase

class AddOnlyStsPresenter(
    private val notificationHelper: NotificationHelper,
    private val notificationModel: NotificationModel,
    private val analyticsManager: AnalyticsManager,
    private val getTransportByIdUseCase: TransportLoadUseCase
) : BasePresenter<AddOnlyStsView>() {

    private var transport: Transport? = null

    /**
     * Must be assigned before the view first attaches, because onFirstViewAttach reads it straight
     * away.
     */
    lateinit var arguments: Bundle

    override fun onFirstViewAttach() {
        arguments.setupNotifications(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)

        // Bundle.getLong returns 0 when the key is absent.
        val transportId = arguments.getLong("argument_transport_id")

        interact(getTransportByIdUseCase, transportId) {
            onSuccess {
                transport = it
                if (it.sts != null) {
                    viewState.showTransport(it.id, it.sts!!.id)
                } else {
                    viewState.showAddForm(it.vehiclePlate, it.id)
                }
            }
            onError {
                ignoreError(it)
                viewState.closeScreen()
            }
        }
    }
}
