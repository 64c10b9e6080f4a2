/*
 * Turns the backend payment history into one flat list for the screen, where each month gets a
 * header item followed by that month's payments. execute fetches the response, and
 * groupPayments groups it by year and then by month, newest first, before each payment is sorted
 * and mapped to a view object. PaymentDateHelper parses the "yyyy-MM-dd HH:mm:ss" date strings.
 * Both of its lookups go through the single Calendar in the companion object, setting its time and
 * reading it back at once.
 */
package paymenthistory

import api.BackendApi
import app.paymenthistory.PaymentHeaderItem
import app.ui.DateFormatter
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import usecase.SingleUseCase

class PaymentHistoryMapper(
    private val api: BackendApi
) : SingleUseCase<Unit, List<Any>>() {

    companion object {
        private val helper = PaymentDateHelper()
        /**
         * "LLLL" gives the full stand-alone month name in the Russian locale, which becomes the
         * header text.
         */
        private val monthFormat = SimpleDateFormat("LLLL", Locale("RU"))
        private val calendar: Calendar = Calendar.getInstance()
    }

    /**
     * Grouping runs inside map, before delivery is moved to the main thread for the view.
     */
    override fun execute(params: Unit): Single<List<Any>> {
        return api.getMeldetroPaymentsHistory()
            .map { response -> groupPayments(response.payments) }
            .observeOnMainThreadSingle()
    }

    private fun groupPayments(payments: List<HistoryPayment>): List<Any> {
        // With no payments there are no headers either, so the view gets an empty list.
        if (payments.isEmpty()) return emptyList()

        val groupedByYear = payments.groupBy { helper.yearOf(it.date) }

        // Dates are compared as strings, and with the fixed-width "yyyy-MM-dd HH:mm:ss" layout
        // this matches time order, so "2024-03-05 10:00:00" sorts after "2024-02-28 23:59:59". The
        // year keys are then put in descending order, so 2024 comes before 2023 whatever order
        // groupBy met them in.
        val yearSortedGroups =
            groupedByYear
                .mapValues { (_, paymentsForYear) ->
                    // Newest month first: grouping keeps the order in which months first appear
                    paymentsForYear
                        .sortedWith(compareByDescending<HistoryPayment> { it.date })
                        .groupBy { helper.monthYearKey(it.date) }
                }
                .toSortedMap(compareBy<Int> { it }.reversed())

        val items = mutableListOf<Any>()

        for ((_, paymentsByMonth) in yearSortedGroups) {
            for ((monthYear, monthPayments) in paymentsByMonth) {
                // Only the month name from the key is shown, not its year part.
                items.add(PaymentHeaderItem(monthYear.first))
                items.addAll(monthPayments.sortPayments().toItems())
            }
        }

        return items
    }

    // Newest first; at the same time a refund comes before other payments
    private fun List<HistoryPayment>.sortPayments(): List<HistoryPayment> {
        val dateComparator = compareByDescending<HistoryPayment> { it.date }
        val comparator = dateComparator.then { a, b ->
            val typeComparison =
                (b.type == HistoryPayment.Type.REFUND)
                    .compareTo(a.type == HistoryPayment.Type.REFUND)

            if (typeComparison != 0) {
                typeComparison
            } else {
                0
            }
        }

        return sortedWith(comparator)
    }

    private fun List<HistoryPayment>.toItems(): List<PaymentHistoryItemVO> = map { it.toItem() }

    private fun HistoryPayment.toItem(): PaymentHistoryItemVO {
        return PaymentHistoryItemVO(
            id = id,
            iconUrl = logo,
            brand = brand,
            date = DateFormatter.parse(date, "yyyy-MM-dd HH:mm:ss")
                ?.let { DateFormatter.format(it.time, "dd MMMM HH:mm") } ?: date,
            sumInKopecks = sumInKopecks,
            fuelName = fuelName,
            fuelPriceInKopecks = fuelPriceInKopecks,
            type = type,
            fueledInMilliliters = fueledInMilliliters,
            receiptUrl = receiptUrl,
            address = address,
            location = location,
        )
    }

    private class PaymentDateHelper {

        fun monthYearKey(dateTime: String): Pair<String, Int> = monthYearPair(dateTime)

        fun yearOf(dateTime: String): Int = yearOfDate(dateTime)

        private fun monthYearPair(dateTime: String): Pair<String, Int> {
            synchronized(calendar) {
                calendar.time = parseDate(dateTime)
                return monthFormat.format(calendar.time) to calendar[Calendar.YEAR]
            }
        }

        private fun yearOfDate(dateTime: String): Int {
            synchronized(calendar) {
                calendar.time = parseDate(dateTime)
                return calendar[Calendar.YEAR]
            }
        }

        /**
         * A date that DateFormatter cannot parse becomes a ParseException carrying the raw string,
         * which stops groupPayments for the whole list.
         */
        private fun parseDate(dateTime: String): Date {
            return DateFormatter.parse(dateTime, "yyyy-MM-dd HH:mm:ss") ?: throw ParseException(dateTime, 0)
        }
    }
}
