/*
 * Shows a list of organizations, lets the user check one and attaches the transport's STS to it
 * through the attach use case. Organizations load once, when the first view attaches, are cached
 * and redrawn as items whenever the selection changes. readArguments must run before attachSts, or
 * the request carries transportId 0.
 */
package ru.syredex.android.profile.transport.dialog

import android.os.Bundle
import app.list.ListView
import extensions.flattenList
import extensions.orZero
import organizations.GetOrganizationsUseCase
import organizationitems.OrganizationItem
import sorting.TransportSortComparator
import attachsts.AttachStsToOrganizationUseCase
import moxy.InjectViewState
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.mvp.BasePresenter

@InjectViewState
class AttachStsToOrganizationPresenter(
    private val getOrganizationsUseCase: GetOrganizationsUseCase,
    private val attachStsToOrganizationUseCase: AttachStsToOrganizationUseCase
) : BasePresenter<ListView>() {

    private var transportId = 0L
    private var organizations = listOf<Organization>()
    private var selectedOrganizationId = 0L

    private fun loadOrganizations() {
        interact(getOrganizationsUseCase) {
            onSuccess { organizations ->
                this@AttachStsToOrganizationPresenter.organizations = organizations
                showOrganizations()
            }
        }
    }

    private fun showOrganizations() {
        // Every item is rebuilt from the cache, so only the organization whose id matches
        // selectedOrganizationId is checked. With the initial 0, none is checked unless an
        // organization has id 0.
        val list = organizations.map { OrganizationItem(it, it.id == selectedOrganizationId) }
        val items = list.flattenList(TransportSortComparator())
        viewState.updateList(items)
    }

    fun onOrganizationSelected(item: Any, payload: Bundle) {
        if (item is OrganizationItem) {
            selectedOrganizationId = item.organization.id
            showOrganizations()
            notifySelectionChanged()
        }
    }

    fun onClose() {
        viewState.close()
    }

    fun attachSts() {
        interact(
            attachStsToOrganizationUseCase,
            AttachStsToOrganizationUseCase.Params(transportId, selectedOrganizationId)
        ) {
            onSuccess { viewState.close() }
        }
    }

    fun readArguments(bundle: Bundle?) {
        bundle?.let {
            // Bundle.getLong yields 0 for a missing key, and a null bundle leaves transportId
            // unchanged.
            transportId = it.getLong("argument_transport_id").orZero()
        }
    }

    override fun onFirstViewAttach() {
        loadOrganizations()
    }

    private fun notifySelectionChanged() {
        viewState.enableAcceptButton()
    }
}
