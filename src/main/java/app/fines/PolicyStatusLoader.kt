/*
 * Builds the row list shown for one vehicle's insurance policies and rebuilds it whenever the
 * transport, its stored policies or the repository's status entries change. buildPolicyResult
 * sorts the policies into current, upcoming and expired groups by their dates, and sorts each
 * group latest end date first. It then applies at most one status entry, matched by the vehicle
 * plate. That entry either becomes a banner placed after the leading PushItemsItem, or replaces
 * the first policy of a group with a status-carrying item. A non-blank plate yields PushItemsItem,
 * an optional banner, the three groups and EndOfList; a blank plate yields an empty list.
 */
package app.fines

import android.content.Context
import app.ui.DateFormatter
import rx.observeOnMainThreadObservable
import app.ui.stripWhitespace
import app.ui.ext.addYears
import app.ui.ext.listImageFiles
import decorations.PushItemsItem
import io.reactivex.rxjava3.core.Observable
import app.policy.data.GalmelorPolicyEntity as PolicyDto
import policy.galmelor.PolicyRepository
import app.policystatus.PolicyStatusType
import ru.syredex.android.common.database.Database
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ru.syredex.android.profile.entities.Transport
import java.util.Date
import ui.policy.BuyPolicyStatus
import ui.policy.CalculationOfferStatus
import ui.policy.EndOfList
import ui.policy.OfferPaidStatus
import ui.policy.OfferUnpaidStatus
import ui.policy.PolicyVO as PolicyItem
import ui.policy.PolicyReceivedStatus
import ui.policy.PolicyWithStatusVO as PolicyStatusUpdate
import ui.policy.ProlongationStatus
import usecase.BasePresenter2

class PolicyStatusLoader(
    private val context: Context,
    private val database: Database,
    private val policyRepository: PolicyRepository
) : BasePresenter2<Long, PolicyStatusLoader.Result>() {

    /**
     * combineLatest emits only once all three sources have emitted at least once, then recomputes
     * on every later change. distinctUntilChanged skips rebuilds when a source repeats an equal
     * value.
     */
    override fun loadPolicies(id: Long): Observable<Result> {
        val transportObservable = database.transportDao()
            .observeById(id)
            .map { it.transport }
            .distinctUntilChanged()
        val policiesObservable = database.policyDao().observeByTransportId(id)
            .distinctUntilChanged()
        // Only PolicyStatusItem entries are kept from the repository stream; any other element
        // types are dropped here.
        val policyStatusesObservable = policyRepository.observePolicies()
            .toObservable()
            .map { it.filterIsInstance<PolicyStatusItem>() }
            .distinctUntilChanged()
        val combiner: (Transport, List<PolicyDto>, List<PolicyStatusItem>) -> Result =
            { transport, policies, policyStatuses ->
                buildPolicyResult(transport, policies, policyStatuses)
            }
        return Observable.combineLatest(transportObservable, policiesObservable, policyStatusesObservable, combiner)
            .observeOnMainThreadObservable()
    }

    private fun buildPolicyResult(
        transport: Transport,
        policies: List<PolicyDto>,
        allStatuses: List<PolicyStatusItem>
    ): Result {
        val actualPolicies = mutableListOf<Any>()
        val upcomingPolicies = mutableListOf<Any>()
        val expiredPolicies = mutableListOf<Any>()
        // The stripped plate is used both to find this vehicle's status entry and to look up its
        // image files.
        val safePlate = transport.vehiclePlate.stripWhitespace()
        // With a blank plate no status can match, so the result has no rows at all, not even
        // PushItemsItem or EndOfList.
        if (safePlate.isBlank()) {
            return Result(transport, emptyList())
        }
        for (policy in policies) {
            val startDate = policy.startDate?.let { DateFormatter.startOfDay(Date(it)) }
            val endDate = policy.expirationDate?.let { DateFormatter.endOfDay(Date(it)) }
            // The checks run in order: upcoming, then current, then everything else goes to the
            // expired group as inactive, including policies without an end date. Example: a policy
            // that started three months ago and ends in nine months is current. One that starts
            // next month and ends in thirteen months is upcoming.
            if (startDate.isUpcoming(endDate)) {
                upcomingPolicies.add(policy.toStatusItem(safePlate, true))
            } else if (startDate.isWithinPeriod(endDate)) {
                actualPolicies.add(policy.toStatusItem(safePlate, true))
            } else if (endDate.isExpired()) {
                expiredPolicies.add(policy.toStatusItem(safePlate, false))
            } else {
                expiredPolicies.add(policy.toStatusItem(safePlate, false))
            }
        }
        val items = mutableListOf<Any>()
        items.add(PushItemsItem())
        // sortedOffers holds the current group and sortedActual the upcoming group. These mutable
        // copies are the lists the handlers modify in place and that are appended below.
        val sortedOffers = actualPolicies.sortedWith(OfferDateComparator()).toMutableList()
        val sortedActual = upcomingPolicies.sortedWith(PolicyDateComparator()).toMutableList()
        val sortedExpired = expiredPolicies.sortedWith(StatusDateComparator()).toMutableList()
        // Only the first status whose transportNumber equals the stripped plate is used; any
        // further matches are ignored.
        val statusItem = allStatuses.firstOrNull { it.transportNumber == safePlate }
        if (statusItem != null) {
            // Status types not listed here add nothing and leave the groups unchanged.
            when (PolicyStatusType.fromValue(statusItem.type)) {
                PolicyStatusType.BUY_POLICY -> {
                    items.add(BuyPolicyStatus(statusItem))
                }
                PolicyStatusType.PROLONGATION -> {
                    handleProlongation(
                        actualPolicies = sortedOffers,
                        upcomingPolicies = sortedActual,
                        expiredPolicies = sortedExpired,
                        items = items,
                        status = statusItem
                    )
                }
                PolicyStatusType.CALCULATION_OFFERS -> {
                    handleCalculationOffers(
                        actualPolicies = sortedOffers,
                        upcomingPolicies = sortedActual,
                        expiredPolicies = sortedExpired,
                        items = items,
                        status = statusItem
                    )
                }
                PolicyStatusType.OFFER_UNPAID -> {
                    handleOfferUnpaid(
                        actualPolicies = sortedOffers,
                        upcomingPolicies = sortedActual,
                        expiredPolicies = sortedExpired,
                        items = items,
                        status = statusItem
                    )
                }
                PolicyStatusType.OFFER_PAID -> {
                    items.add(OfferPaidStatus(statusItem))
                }
                PolicyStatusType.POLICY_RECEIVED -> {
                    // This handler receives the unsorted stored policies, since it only needs to
                    // check whether the received policy already exists locally.
                    handlePolicyReceived(policies, items, statusItem)
                }
                else -> Unit
            }
        }
        // Final order: current, upcoming, expired. A status banner added above therefore always
        // sits between PushItemsItem and the policies.
        items.addAll(sortedOffers)
        items.addAll(sortedActual)
        items.addAll(sortedExpired)
        items.add(EndOfList)
        return Result(transport, items)
    }

    // Started (or no start date) and ends later today or within the last period before the end date.
    private fun Date?.isWithinPeriod(endDate: Date?): Boolean {
        val now = Date()
        val started = this?.let { DateFormatter.startOfDay(it) }?.before(now) ?: true
        val end = endDate?.let { DateFormatter.endOfDay(it) }
        val endsSoon = end != null && end.after(now) && minusOneYear(end).before(now)
        return started && endsSoon
    }

    /**
     * The receiver is the end date. A null end is never expired, so such policies fall through to
     * the final else branch.
     */
    private fun Date?.isExpired(): Boolean {
        val now = Date()
        val end = this
        return end != null && end.before(now)
    }

    /**
     * A local image is only searched for when previewUrl is null or blank, and the first file
     * found for the plate is used. With a preview URL, or with no files, photoFilePath stays null.
     */
    fun PolicyDto.toStatusItem(vehiclePlate: String, isActive: Boolean): PolicyItem {
        val resolvedImage = if (previewUrl.isNullOrBlank()) {
            listImageFiles(context, vehiclePlate)
                .firstOrNull()
                ?.absolutePath
        } else {
            null
        }
        return PolicyItem(
            policy = this,
            isActive = isActive,
            photoFilePath = resolvedImage
        )
    }

    /**
     * A current group takes precedence: its latest-ending item is replaced in place by a
     * status-carrying item. With no current or upcoming policies, the latest expired one is
     * replaced instead. Otherwise a standalone ProlongationStatus banner is added. The replacement
     * only shows because these are the same lists appended to items afterwards.
     */
    private fun handleProlongation(
        actualPolicies: MutableList<Any>,
        upcomingPolicies: MutableList<Any>,
        expiredPolicies: MutableList<Any>,
        items: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        when {
            actualPolicies.isNotEmpty() -> {
                (actualPolicies.firstOrNull() as? PolicyItem)?.let {
                    actualPolicies[0] = PolicyStatusUpdate(status, it.policy, true, it.photoFilePath)
                }
            }
            upcomingPolicies.isEmpty() && expiredPolicies.isNotEmpty() -> {
                (expiredPolicies.firstOrNull() as? PolicyItem)?.let {
                    expiredPolicies[0] = PolicyStatusUpdate(status, it.policy, true, it.photoFilePath)
                }
            }
            else -> {
                items.add(ProlongationStatus(status))
            }
        }
    }

    /**
     * Uses the same placement rules as handleProlongation; only the fallback banner differs, here
     * a CalculationOfferStatus.
     */
    private fun handleCalculationOffers(
        actualPolicies: MutableList<Any>,
        upcomingPolicies: MutableList<Any>,
        expiredPolicies: MutableList<Any>,
        items: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        when {
            actualPolicies.isNotEmpty() -> {
                (actualPolicies.firstOrNull() as? PolicyItem)?.let {
                    actualPolicies[0] = PolicyStatusUpdate(status, it.policy, true, it.photoFilePath)
                }
            }
            upcomingPolicies.isEmpty() && expiredPolicies.isNotEmpty() -> {
                (expiredPolicies.firstOrNull() as? PolicyItem)?.let {
                    expiredPolicies[0] = PolicyStatusUpdate(status, it.policy, true, it.photoFilePath)
                }
            }
            else -> {
                items.add(CalculationOfferStatus(status))
            }
        }
    }

    /**
     * Uses the same placement rules as handleProlongation; the fallback banner is an
     * OfferUnpaidStatus.
     */
    private fun handleOfferUnpaid(
        actualPolicies: MutableList<Any>,
        upcomingPolicies: MutableList<Any>,
        expiredPolicies: MutableList<Any>,
        items: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        when {
            actualPolicies.isNotEmpty() -> {
                (actualPolicies.firstOrNull() as? PolicyItem)?.let {
                    actualPolicies[0] = PolicyStatusUpdate(status, it.policy, true, it.photoFilePath)
                }
            }
            upcomingPolicies.isEmpty() && expiredPolicies.isNotEmpty() -> {
                (expiredPolicies.firstOrNull() as? PolicyItem)?.let {
                    expiredPolicies[0] = PolicyStatusUpdate(status, it.policy, true, it.photoFilePath)
                }
            }
            else -> {
                items.add(OfferUnpaidStatus(status))
            }
        }
    }

    private fun handlePolicyReceived(
        policies: List<PolicyDto>,
        items: MutableList<Any>,
        status: PolicyStatusItem
    ) {
        // Series and number are joined with a space on both sides. A null part interpolates as the
        // text "null", so two nulls compare equal.
        val policyInfo = policies.firstOrNull { policy ->
            "${status.series} ${status.number}" == "${policy.series} ${policy.number}"
        }
        // The banner appears only while the received policy is not yet stored locally. Once a
        // stored policy matches, no status row is shown.
        if (policyInfo == null) {
            items.add(PolicyReceivedStatus(status))
        }
    }

    // Not started yet (or no start date) and the end date lies more than one period ahead.
    private fun Date?.isUpcoming(endDate: Date?): Boolean {
        val now = Date()
        val notStarted = this?.let { DateFormatter.startOfDay(it) }?.after(now) ?: true
        val endsLater = endDate != null && endDate.after(now) &&
            DateFormatter.endOfDay(endDate)?.let { minusOneYear(it) }?.after(now) == true
        return notStarted && endsLater
    }

    /**
     * This one-year shift is the boundary that separates upcoming policies from current ones.
     */
    private fun minusOneYear(date: Date): Date =
        date.addYears(-1).time

    /**
     * policyStatuses mixes row types: marker objects, banners, policy items and status-carrying
     * policy items.
     */
    data class Result(val transport: Transport, val policyStatuses: List<Any>)
}
