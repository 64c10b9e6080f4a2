/*
 * Drives a bottom menu for one transport, where the arguments decide whether the transport is
 * personal or belongs to an organization. That choice sets both the move button and what tapping
 * it does. readArguments must run before the first view attach, since updateHeader reads
 * organizationId then. A personal transport opens the organization picker; an organization
 * transport shows the move-to-personal dialog, and attachSts sends the attach request with a null
 * organization id.
 */
package ru.syredex.android.profile.transport.dialog.menu

import android.os.Bundle
import extensions.orZero
import attachsts.AttachStsToOrganizationUseCase
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import transport.menu.TransportMenuView

@InjectViewState
class TransportBottomMenuPresenter(
    private val attachStsToOrganizationUseCase: AttachStsToOrganizationUseCase
) : BasePresenter<TransportMenuView>() {

    private var transportId: Long = 0
    /**
     * Null means the transport is personal; readArguments maps any stored id of 0 or below,
     * including a missing key, to null.
     */
    private var organizationId: Long? = null
    private var transportName = ""

    fun readArguments(bundle: Bundle?) {
        bundle?.apply {
            val organizationId = getLong("argument_organization_id")
            this@TransportBottomMenuPresenter.organizationId = if (organizationId > 0) organizationId else null
            this@TransportBottomMenuPresenter.transportName = getString("argument_transport_name").orEmpty()
            this@TransportBottomMenuPresenter.transportId = getLong("argument_transport_id").orZero()
        }
    }

    override fun onFirstViewAttach() {
        updateHeader()
    }

    private fun updateHeader() {
        val iconRes: Int
        val textRes: Int
        val isOwn: Boolean
        if (organizationId == null) {
            iconRes = R.drawable.ic_organization
            textRes = R.string.transport_menu_to_organization_action
            isOwn = true
        } else {
            iconRes = R.drawable.ic_person
            textRes = R.string.transport_menu_to_personal_action
            isOwn = false
        }

        viewState.setupMoveButton(iconRes, textRes, isOwn)
    }

    fun onClose() {
        viewState.close()
    }

    fun showTransportName() {
        viewState.showRemoveTransportDialog(transportName)
    }

    /**
     * Branches on the same organizationId test as updateHeader, so the action always matches the
     * button set up at first attach, provided the arguments are not read again.
     */
    fun onActionClick() {
        if (organizationId == null) {
            viewState.openOrganizationListDialog(transportId)
            viewState.close()
        } else {
            viewState.showMoveToPersonalDialog()
        }
    }

    fun attachSts() {
        interact(
            attachStsToOrganizationUseCase,
            AttachStsToOrganizationUseCase.Params(transportId, null)
        ) {
            onSuccess { viewState.close() }
        }
    }
}
