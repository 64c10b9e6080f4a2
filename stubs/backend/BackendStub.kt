/*
 * Stand-in for the app's backend (BackendApi / AutoPaymentApi) on 127.0.0.1: keeps its state in
 * memory, seeded from data.json beside this file, and answers each call from the request and that
 * state. It grows with the calls the app's jobs make.
 */
package stubs.backend

import app.di.NetworkModule
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.junit.rules.ExternalResource

class BackendStub(dataFile: File = File(DEFAULT_DATA)) : ExternalResource() {

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<MutableMap<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val jsonAdapter = moshi.adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val seed = mapAdapter.fromJson(dataFile.readText())!!
    private val installs = mutableSetOf<String>()
    private var user: MutableMap<String, Any?> = (seed["user"] as Map<String, Any?>).toMutableMap()

    /** The feature flags by id; a test may switch one. */
    @Suppress("UNCHECKED_CAST")
    val features: MutableMap<Int, Boolean> = (seed["features"] as List<Map<String, Any?>>)
        .associate { (it["id"] as Number).toInt() to (it["isEnabled"] as Boolean) }.toMutableMap()

    /** Calls ("METHOD path") answered with a server error (500 with code and message) until a test clears them. */
    val failing = mutableSetOf<String>()

    @Suppress("UNCHECKED_CAST")
    private val payments = (seed["payments"] as List<Map<String, Any?>>).map { it.toMutableMap() }.toMutableList()
    private val stories = seedList("stories")
    private val popups = seedList("popups")
    private val widgets = seedList("widgets")
    private val contextOffers = seedList("contextOffers")
    private val salePlacements = seedList("salePlacements")
    private val taxes = seedList("taxes")
    private val notifications = seedList("notifications")

    @Suppress("UNCHECKED_CAST")
    private val paymentTypes = seed["paymentTypes"] as Map<String, Any?>

    /** Fines found by their UIN (ordinanceNumber); paying one marks it paid. */
    private val uinFines = seedList("uinFines").map { it.toMutableMap() }

    /** Every call received, as "METHOD path", for the tests to check what the app sent. */
    val calls: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The custom popup (CustomPopupResponse's customPopup) for each app screen that has one. */
    @Suppress("UNCHECKED_CAST")
    private val customPopups = seed["customPopup"] as Map<String, Map<String, Any?>>

    /** The survey results the app sent (POST customPopup), each as its JSON object: id and results. */
    val surveyResults = mutableListOf<Map<String, Any?>>()

    /** The feedback texts the app sent (POST feedbackSend). */
    val feedback = mutableListOf<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): BackendStub = apply { server.start() }

    fun stop() = server.stop(0)

    /** As a test's class rule: starts, and points the app (app.di.NetworkModule) at this stand-in. */
    override fun before() {
        start()
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, url)
    }

    override fun after() = stop()

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val requestBody = exchange.requestBody.readBytes().decodeToString()
        val form = parseForm(requestBody) +
            parseForm(exchange.requestURI.rawQuery.orEmpty())
        calls += "${exchange.requestMethod} $path"
        val pathId = ID_SEGMENT.find(path)?.value?.trim('/')?.toLong()
        val (code, body) = when ("${exchange.requestMethod} ${path.replace(ID_SEGMENT, "/{id}")}") {
            in failing -> 500 to mapOf("code" to 500, "message" to "Server error: $path")
            "POST newuser" -> 200 to register(form.getValue("adid"))
            "GET feature" -> 200 to mapOf("features" to features.map { (id, on) -> mapOf("id" to id, "isEnabled" to on) })
            "GET feature/config/config/app." -> 200 to mapOf("config" to seed["config"])
            "GET user" -> 200 to user
            "POST email" -> 200 to saveEmail(form.getValue("email"))
            "GET payment/status" -> payment(form)?.let { 200 to mapOf("status" to it["status"]) }
            "POST v1/payment/finish" -> payment(form)?.let { 200 to finishPayment(it) }
            "GET payment/types" -> 200 to paymentTypes
            "GET fullscreenStories" -> 200 to (stories.on("source", form["source"]).firstOrNull() ?: mapOf("stories" to emptyList<Any>()))
            "GET popUps" -> 200 to mapOf("popups" to popups.on("appScreen", form["appScreen"]))
            "GET widgetList" -> 200 to widgets
            "GET contextOffer" -> 200 to mapOf("contextOffers" to contextOffers.on("appScreen", form["appScreen"]))
            "GET sale-placement/select/{id}" -> 200 to (salePlacements.on("id", pathId).firstOrNull() ?: mapOf("widgets" to emptyList<Any>()))
            "GET tax/taxesList" -> 200 to mapOf("taxes" to taxes.on("list", form["type"]))
            "GET notification/stat/count/all" -> 200 to notificationCount(form.getValue("type"))
            "GET customPopup" -> 200 to mapOf("customPopup" to customPopups[form["appScreen"]]
                ?.takeIf { popup -> surveyResults.none { it["id"] == popup["id"] } })
            "POST customPopup" -> 200 to emptyMap<String, Any?>().also { surveyResults += mapAdapter.fromJson(requestBody)!! }
            "POST feedbackSend" -> 200 to emptyMap<String, Any?>().also { feedback += form.getValue("text") }
            // payment: UIN lookup, prepay, card payment, result
            "GET fine/uinInfo" -> uinFines.firstOrNull { it["ordinanceNumber"] == form["uin"] && it["fineStatus"] != "paid" }
                ?.let { 200 to mapOf("fine" to it) }
                ?: (404 to mapOf("code" to 404, "message" to "По УИН ${form["uin"]} неоплаченных начислений не найдено"))
            "GET payee/info/{id}/fine" -> 200 to mapOf("payer" to seed["payer"], "payees" to debts(listOf(pathId)).map { it["payee"] })
            "GET v1/payment/texts" -> 200 to seed["paymentTexts"]
            "GET recurring/info" -> 200 to mapOf("cards" to emptyList<Any>())
            "GET payment/sbp/banks" -> 200 to mapOf("banks" to seed["sbpBanks"])
            "GET v1/payment/amount-for-ordinances" -> 200 to amountFor(ids("ids[]", exchange.requestURI.rawQuery.orEmpty()), form["partialAmount"])
            "POST v1/payment/card" -> 200 to createCardPayment(ids("ids[]", requestBody), form)
            "GET payment/paidItems" -> 200 to mapOf("items" to debts(form["fineIds"].orEmpty().split(',')).map {
                mapOf("name" to it["offenceShortDescription"], "description" to it["ordinanceNumber"], "amount" to it["amountToPay"])
            })
            else -> null
        } ?: (404 to mapOf("code" to 404, "message" to "Not found: $path"))
        val bytes = jsonAdapter.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun register(installId: String): Map<String, Any?> =
        mapOf("status" to if (installs.add(installId)) "created" else "restored")

    private fun saveEmail(email: String): Map<String, Any?> {
        user["email"] = email
        return mapOf("email" to email, "status" to "")
    }

    private fun payment(form: Map<String, String>): MutableMap<String, Any?>? = payments.firstOrNull {
        (it["id"] as Number).toInt() == form["paymentId"]?.toIntOrNull() && it["type"] == form["type"]
    }

    private fun finishPayment(payment: MutableMap<String, Any?>): Map<String, Any?> {
        payment["finished"] = true
        if (payment["status"] == "SUCCESS") debts(payment["ids"] as? List<*> ?: emptyList<Any>()).forEach { it["fineStatus"] = "paid" }
        return emptyMap()
    }

    private fun debts(ids: List<*>): List<MutableMap<String, Any?>> =
        uinFines.filter { fine -> ids.any { it.toString() == (fine["id"] as Number).toLong().toString() } }

    /** The sum of the debts (or the partial amount) and the stand-in bank's commission, in kopecks. */
    private fun amountFor(ids: List<Long>, partialAmount: String?): Map<String, Any?> {
        val amount = partialAmount?.toLongOrNull()?.takeIf { it > 0 } ?: debts(ids).sumOf { (it["amountToPay"] as Number).toLong() }
        val commission = amount * (seed["commissionPercent"] as Number).toLong() / 100
        return mapOf("totalAmount" to amount + commission, "commission" to commission)
    }

    /** The stand-in bank accepts every card: the payment is created as paid, and finishing it marks its debts paid. */
    private fun createCardPayment(ids: List<Long>, form: Map<String, String>): Map<String, Any?> {
        val id = 600 + payments.size
        payments += mutableMapOf("id" to id, "type" to form["type"], "status" to "SUCCESS", "ids" to ids, "amount" to form["amount"])
        return mapOf("id" to id, "paymentId" to id, "transactionId" to 7000 + id, "isCardPayment" to true, "paymentUrl" to "${url}bank/form?paymentId=$id")
    }

    private fun ids(name: String, raw: String): List<Long> = raw.split('&')
        .filter { URLDecoder.decode(it.substringBefore('='), "UTF-8") == name }
        .mapNotNull { URLDecoder.decode(it.substringAfter('='), "UTF-8").toLongOrNull() }

    private fun notificationCount(type: String): Map<String, Any?> = mapOf(
        "count" to notifications.count { it["type"] == type && it["isRead"] != true },
        "url" to "${seed["notificationsUrl"]}?type=$type",
    )

    /** The seeded items whose [key] is [value] (numbers compared as Long), without that key. */
    private fun List<Map<String, Any?>>.on(key: String, value: Any?): List<Map<String, Any?>> =
        filter { it[key].let { v -> if (v is Number) v.toLong() == value else v == value } }.map { it - key }

    @Suppress("UNCHECKED_CAST")
    private fun seedList(name: String) = seed[name] as List<Map<String, Any?>>

    private fun parseForm(body: String): Map<String, String> = body.split('&')
        .filter { it.contains('=') }
        .associate { pair ->
            val (key, value) = pair.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        const val DEFAULT_DATA = "stubs/backend/data.json"
        private val ID_SEGMENT = Regex("/\\d+(?=/|$)")

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(File(args.firstOrNull() ?: DEFAULT_DATA)).start()
            println("Backend stand-in at ${stub.url}")
        }
    }
}
