/*
 * Presenter for searching organizations and attaching the chosen one, optionally to a transport id
 * read from arguments. A query of three or more characters starts an Rx search, and each new
 * search disposes the previous subscription. The result becomes a list of headers and organization
 * items, an error item or an empty item. Clicking an organization item reads it from the click
 * Bundle and runs the add use case, which marks fines for sync and closes the view on success.
 * Clicking an error item opens the support URL.
 */
package ru.syredex.android.registration.inner.organization

import addorganization.AddOrganizationView
import analytics.AnalyticsManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import api.InternalServerException
import features.FeatureManager
import kotlinx.coroutines.launch
import listitems.ListHeaderItem
import organizationitems.EmptyItem
import app.search2.ErrorItem
import organizationitems.HintItem
import organizationitems.OrganizationItem
import organizationitems.OrganizationMapper
import ru.syredex.android.R
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import app.feed.GetSupportUrlUseCase
import sync.FineSyncModel
import usecases.AddOrganizationUseCase
import usecases.SearchOrganizationsUseCase
import extensions.flattenList
import app.ui.orThrow

class AddOrganizationPresenter(
    private val resources: Resources,
    private val searchOrganizationsUseCase: SearchOrganizationsUseCase,
    private val addOrganizationUseCase: AddOrganizationUseCase,
    private val fineSyncModel: FineSyncModel,
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<AddOrganizationView>(coroutineDispatcherProvider) {

    /**
     * Holds only the latest search. It is disposed before each new search and in onDestroy, so a
     * slower earlier request cannot replace the current results.
     */
    private var searchDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Null when the argument is missing or 0, since getLong defaults to 0. It is sent as
     * transportId in the add params.
     */
    private var attachTransportId: Long? = null

    /**
     * The list starts with a single HintItem until the first search returns.
     */
    override fun onFirstViewAttach() {
        analyticsManager.logEvent(R.string.analytics_attach_number_screen_open)
        viewState.setupViews()
        viewState.showItems(listOf(HintItem))
    }

    override fun onDestroy() {
        searchDisposable?.dispose()

        super.onDestroy()
    }

    /**
     * Uses the same three-character threshold as onQueryTextChanged: "ab" disables search and
     * "abc" enables it.
     */
    fun updateSearchEnabled(query: String) {
        viewState.setSearchEnabled(query.length >= 3)
    }

    /**
     * Items of any other type are ignored, and the Bundle is read only for an OrganizationItem.
     */
    fun onItemClicked(item: Any, arguments: Bundle) {
        when (item) {
            is OrganizationItem -> {
                addSelectedOrganization(arguments)
            }
            is ErrorItem -> {
                onSupportRequested()
            }
            is EmptyItem -> {
                viewState.handleEmptyItemClick()
            }
        }
    }

    fun onQueryTextChanged(query: String) {
        if (query.length >= 3) {
            searchOrganizations(query)
        }
    }

    /**
     * This method is public and does not check length, so callers may search with fewer than three
     * characters; only onQueryTextChanged applies the threshold.
     */
    fun searchOrganizations(query: String) {
        analyticsManager.logEvent(R.string.analytics_attach_number_screen_search)

        searchDisposable?.dispose()
        searchDisposable = searchOrganizationsUseCase.search(query)
            .subscribeWith(object : io.reactivex.rxjava3.observers.DisposableSingleObserver<List<Organization>>() {
                // onStart runs on subscribe, before any result, so while the request runs the list
                // is emptied, loading is shown, search is disabled and the keyboard is hidden.
                override fun onStart() = clearResults()

                override fun onSuccess(organizations: List<Organization>) {
                    viewState.setSearchEnabled(true)
                    viewState.setLoading(false)

                    val items = buildItems(organizations, query)
                    viewState.showItems(items)
                }

                override fun onError(e: Throwable) {
                    // An InternalServerException shows the EmptyItem. Any other error shows an
                    // ErrorItem that carries the query, and clicking that item leads to support.
                    val data: Any =
                        if (e is InternalServerException) {
                            EmptyItem
                        } else {
                            ErrorItem(
                                message = resources.getString(R.string.rf_registration_organization_search_error),
                                query = query,
                            )
                        }
                    viewState.setSearchEnabled(true)
                    viewState.setLoading(false)
                    viewState.showItems(listOf(data))
                }
            })
    }

    fun readArguments(arguments: Bundle) {
        attachTransportId = arguments.getLong("argument_attach_transport_id").takeIf { it != 0L }
    }

    private fun clearResults() {
        viewState.setSearchEnabled(false)
        viewState.setLoading(true)
        viewState.showItems(emptyList())
        viewState.hideKeyboard()
    }

    /**
     * An empty result gives one ErrorItem holding only the query. Otherwise, with feature 352 on,
     * items with type 4 are grouped after the rest, and each group sits under its own header. With
     * the feature off, the mapped items keep the order received.
     */
    private fun buildItems(list: List<Organization>, query: String): List<Any> {
        val items = mutableListOf<Any>()

        if (list.isNotEmpty()) {
            if (featureManager.isEnabled(352)) {
                val organizationItems = list.map(::OrganizationItem)
                val individualItems = organizationItems.filter { it.organization.type == 4 }
                // Subtracting a set removes items by equality and keeps their order. Example:
                // types [1, 4, 2] put the items for 1 and 2 in companyItems and the item for 4 in
                // individualItems. The list then reads header, the mapped company items, header,
                // the mapped individual items.
                val companyItems = organizationItems - individualItems.toSet()

                if (companyItems.isNotEmpty()) {
                    val companyListHeader = resources.getString(R.string.legal_title_entity_list)
                    items += ListHeaderItem(companyListHeader, backgroundColor = 2131099699)
                    items.addAll(companyItems.flattenList(OrganizationMapper))
                }

                if (individualItems.isNotEmpty()) {
                    val individualListHeader = resources.getString(R.string.legal_title_entrepreneur_list)
                    items += ListHeaderItem(individualListHeader, backgroundColor = 2131099699)
                    items.addAll(individualItems.flattenList(OrganizationMapper))
                }
            } else {
                val organizationItems = list.map(::OrganizationItem)
                items.addAll(organizationItems.flattenList(OrganizationMapper))
            }
        } else {
            val errorItem = ErrorItem(query = query)
            items += errorItem
        }

        return items
    }

    private fun addSelectedOrganization(bundle: Bundle) {
        analyticsManager.logEvent(R.string.analytics_attach_number_screen_selected)

        // From API 33 the typed getParcelable is used. Older versions read an untyped Parcelable,
        // and the safe cast yields null if it is not an Organization.
        val parcelable: Organization? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("organization", Organization::class.java)
        } else {
            bundle.getParcelable<Parcelable>("organization") as? Organization
        }
        val organization: Organization = parcelable.orThrow()
        val params = AddOrganizationUseCase.Params(
            type = organization.type,
            shortName = organization.shortName,
            fullName = organization.fullName,
            officialName = organization.officialName,
            inn = organization.inn,
            organizationId = organization.id,
            transportId = attachTransportId
        )

        // On success, fineSyncModel is marked as needing sync before the view shows its
        // confirmation and closes. On error, only an analytics event is logged and the screen
        // stays open.
        interact(addOrganizationUseCase, params) {
            onSuccess {
                analyticsManager.logEvent(R.string.analytics_applied)
                fineSyncModel.setSyncNeeded(true)

                viewState.showOrganizationAdded()
                viewState.close()
            }

            onError {
                analyticsManager.logEvent(R.string.analytics_error)
            }
        }
    }

    private fun onSupportRequested() {
        analyticsManager.logEvent(R.string.analytics_attach_number_screen_support)
        openSupportUrl()
    }

    private fun openSupportUrl() {
        // The use case is called inside presenterScope.launch, and the view opens the URL only
        // after that call returns.
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            viewState.openSupport(url)
        }
    }

}
