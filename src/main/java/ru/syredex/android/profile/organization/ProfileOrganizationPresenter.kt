/*
 * Presents one organization's profile screen: it reads the organization id from the arguments,
 * loads the organization with its transports, and turns them into display items for the view.
 * Which items appear depends on a grouping feature flag. With grouping, the organization row is
 * followed by a header, an add-transport row and one row per transport. Without it, only an info
 * row appears. Every emission of the STS subscription reloads the organization without the loading
 * state, and item clicks lead to transport details, adding a transport or the support URL.
 */
package ru.syredex.android.profile.organization

import organizationitems.AddTransportItem
import organizationitems.OrganizationInfoItem
import organizationitems.OrganizationItem
import app.viewholders.TransportVO as TransportItem
import organizationitems.TransportsHeaderItem
import organizationusecases.DeleteOrganizationUseCase
import organizationusecases.GetOrganizationUseCase
import features.FeatureManager
import analytics.AnalyticsManager
import app.feed.GetSupportUrlUseCase
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import android.content.Context
import android.os.Bundle
import extensions.flattenList
import utils.formatPlateNumber
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import kotlinx.coroutines.launch
import sts.StsEntity
import moxy.InjectViewState
import app.vehicle.GrzParser
import app.vehicle.GrzParser.GrzType
import sorting.TransportSortComparator
import subscriptions.SubscribeToStsUseCase
import ru.syredex.android.R
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.profile.entities.Transport
import views.ProfileOrganizationView

@InjectViewState
class ProfileOrganizationPresenter(
    private val context: Context,
    private val deleteOrganizationUseCase: DeleteOrganizationUseCase,
    private val getOrganizationUseCase: GetOrganizationUseCase,
    private val subscribeToStsUseCase: SubscribeToStsUseCase,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<ProfileOrganizationView>(coroutineDispatcherProvider) {

    /**
     * Must be assigned before onFirstViewAttach runs, since that method reads the id from it and
     * an unassigned lateinit throws.
     */
    lateinit var arguments: Bundle

    private var isPaidFeatureEnabled: Boolean = false
    private var isGroupingEnabled: Boolean = false
    private var organizationId: Long = 0
    private lateinit var organization: Organization

    /**
     * Stays null until the first successful load with grouping enabled, so that first result is
     * stored without touching the loading state.
     */
    private var transportCount: Int? = null

    override fun onFirstViewAttach() {
        // Bundle.getLong returns 0 when the key is absent, so a missing argument loads
        // organization id 0.
        organizationId = arguments.getLong("argument_id")
        isPaidFeatureEnabled = featureManager.isEnabled(301)
        isGroupingEnabled = featureManager.isEnabled(386)
        // Only this first load passes showLoading = true.
        loadOrganization(showLoading = true)

        subscribeToSts()
    }

    private fun loadSupportUrl() {
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            viewState.showSupportUrl(url)
        }
    }

    // Shows the loading state again only when the number of transports has changed
    private fun updateTransportCounter(transportCount: Int) {
        // Without grouping there is no counter to track, so the loading state is simply cleared
        // after each load.
        if (!isGroupingEnabled) {
            viewState.setOrganizationLoading(false)
            return
        }

        // For example, a first load of 3 stores 3, a later 3 returns early, and a 5 turns loading
        // on and stores 5.
        this.transportCount = this.transportCount?.let {
            if (it == transportCount) return
            viewState.setOrganizationLoading(true)
            transportCount
        } ?: transportCount
    }

    private fun subscribeToSts() {
        subscribeFlowable(subscribeToStsUseCase.execute(), object : DisposableSubscriber<List<StsEntity>>() {
            override fun onNext(t: List<StsEntity>) {
                // The emitted list itself is ignored; each emission only triggers a quiet reload,
                // and errors and completion are swallowed.
                loadOrganization(showLoading = false)
            }

            override fun onError(t: Throwable) = Unit

            override fun onComplete() = Unit
        })
    }

    private fun List<Transport>.asOrganizationItems(organization: Organization): List<Any> {
        val items = mutableListOf<Any>()
        if (isGroupingEnabled) {
            items.add(OrganizationItem(organization))

            val list = mutableListOf<Any>()
            list.add(TransportsHeaderItem)
            list.add(AddTransportItem)
            list.addAll(map { it.asItem() })
            // The header, the add row and the transport rows go through flattenList with
            // TransportSortComparator, and the result follows the organization row.
            items.addAll(list.flattenList(TransportSortComparator()))
        }
        else {
            items.add(OrganizationInfoItem(organization))
        }
        return items
    }

    private fun Transport.asItem(): TransportItem {
        val grz = vehiclePlate
        // Mark text is built only when both mark and model are non-empty. For example, "A" and "B"
        // give "A B", while an empty model gives an empty string.
        val mark = sts?.mark.orEmpty()
            .takeIf { it.isNotEmpty() && sts?.model.orEmpty().isNotEmpty() }
            ?.let { "$it ${sts?.model.orEmpty()}" }
            .orEmpty()

        val grzType = GrzParser(grz).getPlateType()
        val grzIcon = when (grzType) {
            GrzType.MOTO -> R.drawable.ic_motorcycle
            GrzType.TRAILER -> R.drawable.ic_trailer
            else -> R.drawable.ic_car
        }

        return TransportItem(
            id = id,
            icon = grzIcon,
            title = when {
                customName.isNotBlank() -> customName
                mark.isNotBlank() -> mark
                grzType != null -> context.getString(
                    when(grzType) {
                        GrzType.AUTO -> R.string.transports_grz_type_auto
                        GrzType.MOTO -> R.string.transports_grz_type_motorcycle
                        GrzType.TRAILER -> R.string.transports_grz_type_trailer
                    }
                )
                else -> sts?.number?.formatPlateNumber().orEmpty()
            },
            subtitle = grz.ifBlank {
                sts?.let { context.getString(R.string.profile_transport_sts_text, it.number.formatPlateNumber()) }.orEmpty()
            },
            hasGrz = grz.isNotEmpty(),
            errorMessage = when {
                // The paid-STS message takes precedence. The not-checked message appears only for
                // a plate with no STS attached.
                sts?.isPaid == true && isPaidFeatureEnabled -> context.getString(R.string.android_transport_mews_one_enable)
                grz.isNotBlank() && sts == null -> context.getString(R.string.android_transport_mews_not_check)
                else -> null
            }
        )
    }

    private fun loadOrganization(showLoading: Boolean) {
        val params = GetOrganizationUseCase.GetOrganizationParams(organizationId, isGroupingEnabled)
        interact(getOrganizationUseCase, params) {
            onStart(showLoading)
            onSuccess(showLoading) {
                // Stored so that showOrganization can read the name later.
                organization = it.organization
                viewState.showOrganizationItems(it.transports.asOrganizationItems(it.organization))
                updateTransportCounter(it.transports.size)
            }
        }
    }

    fun onItemClick(item: Any, arguments: Bundle) {
        // The arguments parameter is not read here, and item types other than these three are
        // ignored.
        when (item) {
            is OrganizationInfoItem -> loadSupportUrl()
            is TransportItem -> viewState.showTransport(item.id)
            is AddTransportItem -> viewState.showAddTransportFor(organizationId)
        }
    }

    fun onCloseClick() {
        viewState.close()
    }

    fun showOrganization() {
        // Throws if called before a successful load has assigned organization.
        viewState.showTitle(organization.name)
    }

    fun onAddTransportClick() {
        viewState.showAddTransport()
    }

    fun onDeleteClick() {
        analyticsManager.logEvent(R.string.profile_analytics_delete_organization)

        // The view closes only after the deletion succeeds. The analytics event is logged before
        // the request, whatever its outcome.
        interact(deleteOrganizationUseCase, organizationId) {
            onSuccess { viewState.close() }
        }
    }

}
