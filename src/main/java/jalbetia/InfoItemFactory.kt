/*
 * Turns a fine or an order into the list of InfoItem rows shown on a details screen. Each row
 * pairs an InfoPresenter.InfoType with resource ids for title, description, icon and tint, plus
 * optional text. getFineItems and getOrderItems first check deletion by the user, then branch on
 * the status string. Each branch either returns a finished list early or falls through to add one
 * single item at the end. For paid-like statuses the progress entries are sorted by position, and
 * the first two go to buildPaymentItems or buildStatusItems. The constructor's Context serves
 * string and plural lookups, including in formatDueDate.
 */
package jalbetia

import android.content.Context
import app.detail.items.InfoItem
import app.ui.DateFormatter
import java.util.concurrent.TimeUnit
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.entities.PayStatus
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.info.InfoPresenter

class InfoItemFactory(context: Context) {
    /**
     * Orders fine progress entries by ascending position, so after sorting the entry with the
     * smallest position comes first.
     */
    class FinePayStatusComparator : Comparator<PayStatus> {
        override fun compare(o1: PayStatus, o2: PayStatus): Int {
            return o1.position.compareTo(o2.position)
        }
    }

    /**
     * Orders order progress entries the same way, by ascending position; getOrderItems uses it
     * where getFineItems uses FinePayStatusComparator.
     */
    class OrderPayStatusComparator : Comparator<PayStatus> {
        override fun compare(o1: PayStatus, o2: PayStatus): Int {
            return o1.position.compareTo(o2.position)
        }
    }

    /**
     * Set once in the init block; read by the getString and getQuantityString calls and, through
     * the factory argument, by formatDueDate.
     */
    private val context: Context
    /**
     * Builds the rows for the additional-accrual case: an optional paid row from the first
     * progress entry, an optional closed row from the second, and always a final accrual row.
     * Entries that are null or not done add nothing, so an empty progress list yields only the
     * accrual row.
     */
    private fun buildPaymentItems(
        id: Long,
        offenceType: OffenceType,
        status1065Item: PayStatus?,
        status146Item: PayStatus?
    ): List<InfoItem> {
        val items: MutableList<InfoItem> = ArrayList()
        if (status1065Item != null && status1065Item.isDone) {
            val infoType: InfoPresenter.InfoType =
                if (offenceType === OffenceType.FINE) InfoPresenter.InfoType.FINE_PAID else InfoPresenter.InfoType.ORDER_PAID
            // A missing date gives a null text instead of failing; a present date is parsed to
            // milliseconds and shown as day.month.year.
            val date: String? = status1065Item.date?.let {
                DateFormatter.format(DateFormatter.parseMillis(it), "dd.MM.yyyy")
            }
            // Only this paid row is given the id; the closed and accrual rows leave that parameter
            // at the constructor default.
            items.add(
                InfoItem(
                    infoType,
                    2132018290,
                    date,
                    2132017797,
                    2131231240,
                    2131099689,
                    isHighlighted = false,
                    id = id
                )
            )
        }
        if (status146Item != null && status146Item.isDone) {
            // The closed row uses FINE_CLOSED for both fines and orders; only the paid and accrual
            // rows switch on offenceType.
            val infoType: InfoPresenter.InfoType = InfoPresenter.InfoType.FINE_CLOSED
            val date: String? = status146Item.date?.let {
                DateFormatter.format(DateFormatter.parseMillis(it), "dd.MM.yyyy")
            }
            items.add(
                InfoItem(
                    infoType,
                    2132018280,
                    date,
                    2132017791,
                    2131231241,
                    2131099689,
                    isHighlighted = false
                )
            )
        }
        val infoType: InfoPresenter.InfoType =
            if (offenceType === OffenceType.FINE) InfoPresenter.InfoType.FINE_ADDITIONAL_ACCRUAL else InfoPresenter.InfoType.ORDER_ADDITIONAL_ACCRUAL
        // Only the description differs between fine and order here; the title, icon and tint of
        // the accrual row are shared.
        val descriptionRes: Int =
            if (offenceType === OffenceType.FINE) 2132017790 else 2132017863
        items.add(
            InfoItem(
                infoType,
                2132018318,
                null,
                descriptionRes,
                2131231116,
                2131099691
            )
        )
        return items
    }

    private fun createClosedByUserItem(): InfoItem {
        return InfoItem(
            InfoPresenter.InfoType.FINE_CLOSED_BY_USER,
            2132018238,
            null,
            2132017792,
            2131231241,
            2131099689
        )
    }

    /**
     * Note row for items deleted by the user; updateTime may be null when no deletion time is set
     * and is passed straight through as the row's text.
     */
    private fun createNoteItem(updateTime: String?): InfoItem {
        return InfoItem(
            InfoPresenter.InfoType.NONE,
            2132018284,
            updateTime,
            2132017793,
            2131231025,
            2131099691
        )
    }

    private fun createInProgressItem(): InfoItem {
        return InfoItem(
            InfoPresenter.InfoType.FINE_IN_PROGRESS,
            2132018285,
            null,
            2132017794,
            2131231113,
            2131099681
        )
    }

    /**
     * Used for a fine that already has an orderId; unlike the other helpers it fills the text slot
     * with a string looked up through context.
     */
    private fun createOpenOrderItem(): InfoItem {
        return InfoItem(
            InfoPresenter.InfoType.FINE_OPEN_ORDER,
            2132018286,
            context.getString(2132018287),
            2132017795,
            2131231149,
            2131099692
        )
    }

    /**
     * Builds rows for paid or closed items outside additional accrual. The paid row is skipped
     * when closedByDebtor is true, even if the first entry is done. The second entry then decides
     * between a dated closed row, a highlighted pending row, or no second row.
     */
    private fun buildStatusItems(
        id: Long,
        offenceType: OffenceType,
        url: String?,
        status: String?,
        status1065Item: PayStatus?,
        status146Item: PayStatus?,
        closedByDebtor: Boolean
    ): List<InfoItem> {
        val items: MutableList<InfoItem> = ArrayList()
        // For example, a done first entry with no second entry adds one paid row, and the argument
        // passed after url is true.
        if (status1065Item != null && status1065Item.isDone && !closedByDebtor) {
            val infoType: InfoPresenter.InfoType =
                if (offenceType === OffenceType.FINE) InfoPresenter.InfoType.FINE_PAID else InfoPresenter.InfoType.ORDER_PAID
            val date: String? = status1065Item.date?.let {
                DateFormatter.format(DateFormatter.parseMillis(it), "dd.MM.yyyy")
            }
            items.add(
                InfoItem(
                    infoType,
                    2132018290,
                    date,
                    2132017797,
                    2131231240,
                    2131099689,
                    url,
                    status146Item == null,
                    id
                )
            )
        }
        // With no second entry the list holds at most the paid row.
        if (status146Item != null) {
            val infoItem: InfoItem
            if (status146Item.isDone) {
                val infoType: InfoPresenter.InfoType = InfoPresenter.InfoType.FINE_CLOSED
                val date: String? = status146Item.date?.let {
                    DateFormatter.format(DateFormatter.parseMillis(it), "dd.MM.yyyy")
                }
                infoItem = InfoItem(
                    infoType,
                    2132018280,
                    date,
                    2132017791,
                    2131231241,
                    2131099689
                )
            } else {
                // Without a closing date only a "paid" status still gets an item
                if (status != "paid") {
                    // Returning here keeps any paid row already added and adds no second row.
                    return items
                }
                // A second entry that is not done, with status paid, gives FINE_CLOSED for fines
                // but ORDER_PAID for orders, highlighted and without a date.
                val infoType: InfoPresenter.InfoType =
                    if (offenceType === OffenceType.FINE) InfoPresenter.InfoType.FINE_CLOSED else InfoPresenter.InfoType.ORDER_PAID
                infoItem = InfoItem(
                    infoType,
                    2132018757,
                    null,
                    2132017797,
                    2131231113,
                    2131099681,
                    isHighlighted = true
                )
            }
            items.add(infoItem)
        }
        return items
    }

    private fun createStatuteOfLimitationsItem(): InfoItem {
        return InfoItem(
            InfoPresenter.InfoType.FINE_STATUTE_OF_LIMITATIONS,
            2132018312,
            null,
            2132017791,
            2131231241,
            2131099689
        )
    }

    /**
     * Returns the rows for one fine; each branch that does not return early assigns infoItem
     * exactly once, which the single add at the end relies on. Deleted fines get only the note row
     * and fines with an order only the open-order row. movedToOrder and unknown statuses give an
     * empty list.
     */
    fun getFineItems(fine: Fine): List<InfoItem> {
        val items: MutableList<InfoItem> = ArrayList()
        val infoItem: InfoItem
        if (fine.deletedByUser) {
            val updateTime: String? = fine.deletedByUserDateTime?.let {
                // The deletion time is converted to a Long and formatted down to seconds, unlike
                // the day-only format used for progress dates.
                DateFormatter.format(it.toLong(), "yyyy-MM-dd HH:mm:ss")
            }
            infoItem = createNoteItem(updateTime)
        } else {
            // Any non-null orderId skips the status switch entirely.
            if (!(fine.orderId != null)) {
                val status: String = fine.fineStatus
                when (status) {
                    "movedToOrder" -> return items

                    "notpaid" -> {
                        // Three cases are checked in order: isDiscountActive wins over isOverdue,
                        // which wins over the plain not-paid row, and each returns a one-row list.
                        // isPartiallyPaid only selects the partial variants of type, title, icon
                        // and tint.
                        val status146: Boolean = fine.isPartiallyPaid
                        val statusCreatedDebt: Boolean = fine.isDiscountActive
                        var totalAmountStr: String? = null
                        if (statusCreatedDebt) {
                            val infoType: InfoPresenter.InfoType = if (status146) {
                                InfoPresenter.InfoType.FINE_PARTIAL
                            } else {
                                InfoPresenter.InfoType.FINE_NOT_PAID
                            }
                            val titleRes: Int = if (status146) 2132018296 else 2132018247
                            val drawableRes: Int = if (status146) 2131231115 else 2131231114
                            val imageTintRes: Int = if (status146) 2131099701 else 2131099689
                            // Either the formatted discount end date or a generic text, as decided
                            // by formatDueDate.
                            val dateStr: String = formatDueDate(fine, this)
                            infoItem = InfoItem(
                                infoType,
                                titleRes,
                                dateStr,
                                2132017796,
                                drawableRes,
                                imageTintRes
                            )
                            items.add(infoItem)
                            return items
                        }
                        if (fine.isOverdue) {
                            // timeToPaid is taken as an absolute day count, so -3 and 3 both give
                            // 3 and the plural form for 3; a count of 0 leaves totalAmountStr null
                            // and the row without text.
                            val arrearsDaysAbs: Int = Math.abs(fine.timeToPaid)
                            if (arrearsDaysAbs > 0) {
                                totalAmountStr = context.getString(
                                    2132018257,
                                    context.getResources().getQuantityString(
                                        2131886081,
                                        arrearsDaysAbs,
                                        arrearsDaysAbs
                                    )
                                )
                            }
                            val infoType: InfoPresenter.InfoType = if (status146) {
                                InfoPresenter.InfoType.FINE_PARTIAL
                            } else {
                                InfoPresenter.InfoType.FINE_OVERDUE
                            }
                            val titleRes: Int = if (!status146) 2132018289 else 2132018296
                            val drawableRes: Int = if (status146) 2131231115 else 2131231242
                            val imageTintRes: Int = if (status146) 2131099701 else 2131099696
                            // Only the overdue row overrides text, secondary and background
                            // colors, with separate values for the partial variant.
                            val totalAmountColorRes: Int = if (status146) 2131099681 else 2131099696
                            val dayColorRes: Int = if (status146) 2131099688 else 2131099696
                            val backgroundColorRes: Int = if (status146) 2131099696 else 2131099691
                            infoItem = InfoItem(
                                infoType,
                                titleRes,
                                totalAmountStr,
                                2132017796,
                                drawableRes,
                                imageTintRes,
                                textColorRes = totalAmountColorRes,
                                secondaryColorRes = dayColorRes,
                                backgroundColorRes = backgroundColorRes
                            )
                            items.add(infoItem)
                            return items
                        }
                        // Days are shown only when timeToPaid is positive; zero or negative values
                        // leave the row without text.
                        if (fine.timeToPaid > 0) {
                            totalAmountStr = context.getString(
                                2132018252,
                                context.getResources().getQuantityString(
                                    2131886081,
                                    fine.timeToPaid,
                                    fine.timeToPaid
                                )
                            )
                        }
                        val infoType: InfoPresenter.InfoType = if (status146) {
                            InfoPresenter.InfoType.FINE_PARTIAL
                        } else {
                            InfoPresenter.InfoType.FINE_NOT_PAID
                        }
                        val titleRes: Int = if (!status146) 2132018288 else 2132018296
                        val drawableRes: Int = if (status146) 2131231115 else 2131231242
                        val imageTintRes: Int = if (status146) 2131099701 else 2131099691
                        infoItem = InfoItem(
                            infoType,
                            titleRes,
                            totalAmountStr,
                            2132017796,
                            drawableRes,
                            imageTintRes
                        )
                        items.add(infoItem)
                        return items
                    }

                    "in_progress" -> infoItem = createInProgressItem()
                    "additionalAccrual", "paid", "closed" -> {
                        // After sorting, index 0 becomes status1065Item and index 1 becomes
                        // status146Item; getOrNull yields null for missing indexes, so one or zero
                        // entries are handled. E.g. positions [2, 1] sort to [1, 2], making the
                        // position-1 entry status1065Item.
                        val sortedWith: List<PayStatus> = fine.progress.sortedWith(FinePayStatusComparator())
                        val status1065Item: PayStatus? = sortedWith.getOrNull(0)
                        val status146Item: PayStatus? = sortedWith.getOrNull(1)
                        val url: String? = fine.fileUrl
                        // For fines the accrual path follows the isAdditionalAccrual flag rather
                        // than the status string, so a paid or closed fine can still get accrual
                        // rows.
                        if (fine.isAdditionalAccrual) {
                            items.addAll(
                                buildPaymentItems(
                                    fine.id,
                                    OffenceType.FINE,
                                    status1065Item,
                                    status146Item
                                )
                            )
                            return items
                        } else {
                            if (fine.closedByUser) {
                                infoItem = createClosedByUserItem()
                            } else {
                                // Status rule 110 gives the statute-of-limitations row instead of
                                // the progress-based rows.
                                if (fine.fineStatusRule == "110") {
                                    infoItem = createStatuteOfLimitationsItem()
                                } else {
                                    // paidAnotherWhere is passed as closedByDebtor, so a fine with
                                    // that flag set gets no paid row.
                                    items.addAll(
                                        buildStatusItems(
                                            fine.id,
                                            OffenceType.FINE,
                                            url,
                                            fine.fineStatus,
                                            status1065Item,
                                            status146Item,
                                            fine.paidAnotherWhere
                                        )
                                    )
                                    return items
                                }
                            }
                        }
                    }

                    else -> return items
                }
            } else {
                infoItem = createOpenOrderItem()
            }
        }
        items.add(infoItem)
        return items
    }

    /**
     * Same shape as getFineItems but without the orderId, discount, overdue or status-rule
     * branches; notpaid gives one fixed row with no text.
     */
    fun getOrderItems(order: Order): List<InfoItem> {
        val items: MutableList<InfoItem> = ArrayList()
        var infoItem: InfoItem
        if (order.deletedByUser) {
            val updateTime: String? = order.deletedByUserDateTime?.let {
                DateFormatter.format(it.toLong(), "yyyy-MM-dd HH:mm:ss")
            }
            infoItem = createNoteItem(updateTime)
        } else {
            val status: String = order.status
            when (status) {
                "notpaid" -> infoItem = InfoItem(
                    InfoPresenter.InfoType.ORDER_NOT_PAID,
                    2132018632,
                    null,
                    2132017796,
                    2131231242,
                    2131099691
                )

                "in_progress" -> infoItem = createInProgressItem()
                "additionalAccrual", "paid", "closed" -> {
                    val sortedWith: List<PayStatus> = order.progress.sortedWith(OrderPayStatusComparator())
                    val status1065Item: PayStatus? = sortedWith.getOrNull(0)
                    val status146Item: PayStatus? = sortedWith.getOrNull(1)
                    val url: String? = order.fileUrl
                    // Orders pick the accrual path from the status string itself.
                    if ((order.status == "additionalAccrual")) {
                        items.addAll(
                            buildPaymentItems(
                                order.id,
                                OffenceType.ORDER,
                                status1065Item,
                                status146Item
                            )
                        )
                        return items
                    } else {
                        if (order.closedByUser) {
                            infoItem = createClosedByUserItem()
                        } else {
                            // closedByDebtor is always false for orders, so a done first entry
                            // always yields a paid row.
                            items.addAll(
                                buildStatusItems(
                                    order.id,
                                    OffenceType.ORDER,
                                    url,
                                    order.status,
                                    status1065Item,
                                    status146Item,
                                    false
                                )
                            )
                            return items
                        }
                    }
                }

                else -> return items
            }
        }
        items.add(infoItem)
        return items
    }

    /**
     * Runs during construction, so context is set before any public method is called.
     */
    init {
        this.context = context
    }

    companion object {
        // Shows the due date while more than a day is left, a generic text otherwise
        private fun formatDueDate(fine: Fine, factory: InfoItemFactory): String {
            val dueDate: String? = fine.discountEndDate
            val dueMillis: Long = if (dueDate != null) DateFormatter.parseMillis(dueDate) else 0L
            val isWarning: Boolean = dueMillis - System.currentTimeMillis() > TimeUnit.DAYS
                .toMillis(1)
            return if (isWarning) factory.context.getString(
                2132018245,
                DateFormatter.format(dueMillis, "dd MMM")
            ) else factory.context.getString(2132018246)
        }
    }
}
