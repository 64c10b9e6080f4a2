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
    val user: MutableMap<String, Any?> = (seed["user"] as Map<String, Any?>).toMutableMap()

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
    private val widgetItems = seedList("widgetItems")
    private val screenWidgets = seedList("screenWidgets")
    private val contextOffers = seedList("contextOffers")
    private val salePlacements = seedList("salePlacements")
    private val taxes = (seedList("taxes") + seedList("moreTaxes")).map { it.toMutableMap() }
    private val notifications = seedList("notifications")
    private val gasStations = seedList("gasStations")
    private val carBrands = seedList("carBrands")
    private val fuelPayments = seedList("fuelPayments")
    private val fuelPaymentMethods = seedList("fuelPaymentMethods").toMutableList()

    /** The user's saved bank cards (AutoPaymentApi's recurring cards). */
    val recurringCards = seedList("recurringCards").toMutableList()
    /** The auto-payments set up: a car's fines paid from the first saved card, up to the chosen amount. */
    val autoPayments = seedList("autoPayments").map { it.toMutableMap() }.toMutableList()

    @Suppress("UNCHECKED_CAST")
    private fun newAutoPayment(car: Map<String, Any?>, amount: String): MutableMap<String, Any?> {
        val sts = car["sts"] as Map<String, Any?>
        val plate = "${car["vehiclePlateNumber"]} ${car["vehiclePlateRegion"]}"
        return mutableMapOf("id" to nextId++, "status" to "ACTIVE",
            "stsInfo" to mapOf("title" to listOfNotNull(sts["markName"], sts["modelName"]).joinToString(" ").ifEmpty { plate }, "subtitle" to "СТС ${sts["stsNumber"]}", "plateNumber" to plate),
            "subject" to mapOf("displayName" to plate), "amountSettings" to mapOf("selectedOption" to "AMOUNT_$amount"),
            "cardNumber" to recurringCards.firstOrNull()?.get("cardNumber"))
    }

    /** The fuel orders: seeded (another driver's being fuelled), then made: created waiting for payment (a saved card pays at once), fuelling, then fuelled. */
    val fuelOrders = seedList("fuelOrders").map { it.toMutableMap() }.toMutableList()

    /** Kopecks left on the saved cards at the stand-in bank; millilitres left in a station's tank of a fuel (by its id). */
    private val fuelCardBalances = (seed["fuelCardBalances"] as Map<String, Number>).mapValues { it.value.toLong() }.toMutableMap()
    private val fuelTanks = (seed["fuelTanks"] as Map<String, Number>).mapValues { it.value.toLong() }.toMutableMap()

    /** Card bindings handed out by `fuel/payment/addcard`: the stand-in bank binds a new card for each, listed from the next call on. */
    private var fuelCardBindings = 0
    private var fuelCardsBound = 0

    private fun bindFuelCards() {
        repeat(fuelCardBindings) {
            val card = mapOf("method" to "card_recurrent", "cardNumber" to "220070******${5001 + fuelCardsBound++}", "cardName" to "mir", "isDefault" to false, "feePercent" to 0)
            fuelPaymentMethods.add(fuelPaymentMethods.indexOfLast { it["method"] == "card_recurrent" } + 1, card)
        }
        fuelCardBindings = 0
    }

    /** A pump is locked while an order on it is not finished. */
    private fun columnStatus(ids: List<Long>): String =
        if (fuelOrders.any { it["stationId"].asId() == ids[0] && it["columnId"].asId() == ids[1] && it["status"] !in FUEL_ORDER_ENDS }) "locked" else "ok"

    private fun pathIds(path: String) = ID_SEGMENT.findAll(path).map { it.value.trim('/').toLong() }.toList()

    /** The order as the app asked for it: the sum in kopecks, the litres and the method come from the request. */
    private fun createFuelOrder(request: Map<String, Any?>): Map<String, Any?> {
        val id = nextId++
        fuelOrders += request.toMutableMap().apply {
            put("orderId", id.toString())
            put("orderNumber", "F-$id")
            put("status", "wait_for_payment")
            if (request["paymentMethod"] == "card_recurrent") payFuelOrder(this, fuelPaymentMethods.first { it["isDefault"] == true }["cardNumber"] as String)
        }
        return mapOf("orderId" to id.toString(), "orderNumber" to "F-$id")
    }

    /**
     * The bank takes the sum from the default saved card when its balance covers it (a card typed into the web form
     * always pays), else the payment fails; the pump then fills the order from the tank (it is fuelling), and when the
     * tank holds less than was ordered the station cancels it and the sum goes back to the card.
     */
    private fun payFuelOrder(order: MutableMap<String, Any?>, card: String?) {
        val sum = order["sum"].asId()!!
        val litres = order["milliliters"].asId()!!
        val tank = fuelTanks[order["fuelId"]]
        order["status"] = when {
            card != null && fuelCardBalances.getOrDefault(card, 0L) < sum -> "payment_fail"
            tank != null && tank < litres -> "canceled"
            else -> "fueling"
        }
        if (order["status"] != "fueling") return
        card?.let { fuelCardBalances[it] = fuelCardBalances.getValue(it) - sum }
        tank?.let { fuelTanks[order["fuelId"] as String] = it - litres }
    }

    /**
     * An order waiting for payment gets its payment link the first time it is asked for; the stand-in
     * bank accepts every payment made there, so the next time it is fuelling (or canceled by the station, see
     * [payFuelOrder]); a fuelling order is reported so once, and the pump has filled it by the next check.
     */
    private fun fuelOrderStatus(order: MutableMap<String, Any?>): Map<String, Any?> {
        if (order["status"] == "fueling" && order["fuelingReported"] == true) order["status"] = "completed"
        if (order["status"] == "wait_for_payment") {
            if (order["paymentUrl"] == null) {
                order["paymentUrl"] = "https://pay.app.example/fuel/order/${order["orderId"]}"
            } else {
                payFuelOrder(order, null)
            }
        }
        if (order["status"] == "fueling") order["fuelingReported"] = true
        return mapOf("status" to order["status"], "paymentUrl" to order["paymentUrl"].takeIf { order["status"] == "wait_for_payment" })
    }

    /** The fuel account: the e-mail its receipts go to. */

    @Suppress("UNCHECKED_CAST")
    val fuelUser: MutableMap<String, Any?> = (seed["fuelUser"] as Map<String, Any?>).toMutableMap()

    /** The user's profiles with their cars (STS) and documents (driver licences, INNs, passports, SNILS); the fines found for those. */
    @Suppress("UNCHECKED_CAST")
    val profiles = (seed["profiles"] as List<MutableMap<String, Any?>>).toMutableList()
    private var nextId = 1000L

    /** A tax of the seed (its current state) by id. */
    fun tax(id: String): Map<String, Any?> = taxes.first { it["id"] == id }
    private val fines = seedList("fines").map { it.toMutableMap() }

    /** The orders (a fine's enforcement) kept for a driver licence or STS number; each holds its fine. */
    val orders = seedList("orders").map { it.toMutableMap() }

    @Suppress("UNCHECKED_CAST")
    private val paymentTypes = seed["paymentTypes"] as Map<String, Any?>


    /** Every call received, as "METHOD path", for the tests to check what the app sent. */
    val calls: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The custom popup (CustomPopupResponse's customPopup) for each app screen that has one. */
    @Suppress("UNCHECKED_CAST")
    private val customPopups = seed["customPopup"] as Map<String, Map<String, Any?>>

    /** The survey results the app sent (POST customPopup), each as its JSON object: id and results. */
    val surveyResults = mutableListOf<Map<String, Any?>>()

    /** Accounts another phone can hand over by code (user id + token), and this phone's profiles. */
    private val transferAccounts = seedList("transferAccounts")

    /** The fines found for the documents added so far (the preload). */
    val foundFines = mutableListOf<Map<String, Any?>>()

    private val organizations = seedList("organizations")

    /** The cars whose STS the user asked to be reminded of. */
    val stsReminders = mutableListOf<Long>()
    private var transferStatus: Map<String, Any?> = mapOf("status" to "ERROR", "message" to "Перенос не начат")

    /** The feedback texts the app sent (POST feedbackSend, POST tax/feedback). */
    val feedback = mutableListOf<String>()

    /** The pushes the app reported (POST pushNotification/tracking), as "trackingId event". */
    val pushEvents = mutableListOf<String>()

    /** The Google Pay tokens the app paid with (POST v1/payment/card's token). */
    val walletTokens = mutableListOf<String>()

    /** The user's passports, SNILS documents and vehicles, as [profiles] holds them. */
    val passports get() = documents().flatMap { it.items("passports") }
    val snilses get() = documents().flatMap { it.items("snilss") }
    val cars get() = profiles.flatMap { it.items("cars") }
    val licences get() = documents().flatMap { it.items("driverLicenses") }
    val inns get() = documents().flatMap { it.items("inns") }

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
        // a policy's e-policy file, which the server holds for the policies in policyFiles: a PDF naming the policy and its car
        policies.firstOrNull { "GET insurance/policy-file/${it["rsaId"]}" == "${exchange.requestMethod} $path" && policyFile(it).isNotEmpty() }?.let { policy ->
            val pdf = "%PDF-1.4\n% ОСАГО ${policy["series"]} ${policy["number"]} ${policy["vehiclePlate"]} ${policy["expirationDate"]}\n%%EOF\n".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/pdf")
            exchange.sendResponseHeaders(200, pdf.size.toLong())
            return exchange.responseBody.write(pdf)
        }
        val pathId = ID_SEGMENT.find(path)?.value?.trim('/')?.substringBefore(',')?.toLong()
        val (code, body) = when ("${exchange.requestMethod} ${path.replace(ID_SEGMENT, "/{id}").replace(PLATE_SEGMENT, "/{plate}/")}") {
            in failing -> 500 to mapOf("code" to 500, "message" to "Server error: $path")
            "POST newuser" -> 200 to register(form.getValue("adid"))
            "GET feature" -> 200 to mapOf("features" to features.map { (id, on) -> mapOf("id" to id, "isEnabled" to on) })
            "GET feature/config/config/app." -> 200 to mapOf("config" to seed["config"])
            "GET user" -> 200 to user
            "POST email" -> 200 to saveEmail(form.getValue("email"))
            // a pending SBP payment is confirmed by the stand-in bank once its status has been asked for
            "GET payment/status" -> payment(form)?.let { 200 to mapOf("status" to it["status"]).also { _ -> if (it["sbp"] == true) it["status"] = "SUCCESS" } }
            "POST v1/payment/finish" -> payment(form)?.let { 200 to finishPayment(it) }
            "POST v1/payment/cancel" -> payment(form)?.takeIf { it["finished"] != true }?.let { 200 to emptyMap<String, Any?>().also { _ -> it["status"] = "ERROR" } }
            "GET payment/types" -> 200 to paymentTypes
            // A paid debt's payment order file: 0 until the app asks for it, then 1 (ready); 2 for a debt not paid.
            "GET payment/paymentOrderFileStatus" -> debts(listOf(form["fineId"]), form["type"]).firstOrNull()?.let { debt ->
                200 to mapOf("status" to if (debt["paymentOrderRequested"] == true) 1 else if ("paid" in listOf(debt["fineStatus"], debt["status"])) 0 else 2) }
            "GET payment/paymentOrderFile" -> debts(listOf(form["fineId"]), form["type"]).firstOrNull()?.let { 200 to emptyMap<String, Any?>().also { _ -> it["paymentOrderRequested"] = true } }
            "GET fullscreenStories" -> 200 to (stories.on("source", form["source"]).firstOrNull { (it["feature"] as Number?)?.let { id -> features[id.toInt()] } != false }
                ?.minus("feature") ?: mapOf("stories" to emptyList<Any>()))
            "GET popUps" -> 200 to mapOf("popups" to popups.on("appScreen", form["appScreen"]) + licenceOffers(form["appScreen"]))
            "GET widgetList" -> 200 to widgets.map { withSettingsIcon(withoutInvalidatedPolicies(it)) }
            "GET widgets/by/fineList" -> 200 to mapOf("widget" to screenWidgets.on("screen", path.substringAfterLast('/')).firstOrNull())
            "GET widget/{id}" -> widgetItems.on("id", pathId).firstOrNull()?.let { 200 to it }
            "GET contextOffer" -> 200 to mapOf("contextOffers" to contextOffers.on("appScreen", form["appScreen"]))
            "GET sale-placement/select/{id}" -> 200 to (salePlacements.on("id", pathId).firstOrNull() ?: mapOf("widgets" to emptyList<Any>()))
            "GET tax/taxesList" -> 200 to mapOf("taxes" to taxes.on("list", form["type"]).filter {
                (it["document"] as Map<*, *>)["document"] in documents().flatMap { doc -> taxDocumentNumbers(doc) } })
            "GET tax" -> taxes.firstOrNull { it["id"] == form["taxId"] }?.let { 200 to mapOf("tax" to it - "list" - "united", "united" to it["united"]) }
            "POST tax/forcePaid" -> taxes.firstOrNull { it["id"] == form["taxId"] }?.let { 200 to emptyMap<String, Any?>().also { _ -> it["status"] = "paid" } }
            // the tax-deduction service's account: the contacts it holds (the user's until registered), registered from the form
            "GET ndflka" -> 200 to mapOf("phone" to user["phone"], "email" to user["email"]) + ndflkaUser
            "POST ndflka" -> 200 to registerNdflka(form)
            "GET profile" -> 200 to mapOf("profiles" to profiles)
            "POST profile/{id}/document" -> profiles.byId(pathId)?.let { profile ->
                200 to mutableMapOf<String, Any?>("id" to nextId++, "profileId" to pathId, "inns" to mutableListOf<Any>(),
                    "passports" to mutableListOf<Any>(), "snilss" to mutableListOf<Any>())
                    .also { (profile["profileDocuments"] as MutableList<Any>) += it }
            }
            "POST profile/document/{id}/inn" -> hiddenInns.remove(form.getValue("inn")).let { _ -> addTaxDocument(pathId, "inns", "inn", mapOf("inn" to form.getValue("inn"), "name" to "", "surname" to "", "patronymic" to "")) }
            // a passport or SNILS the user's account already holds is refused as already added (3653, 3652)
            "POST profile/document/{id}/passport" -> if (passports.any { it["number"] == form["number"] }) 400 to mapOf("code" to 3653, "message" to "Паспорт ${form["number"]} уже добавлен")
                else addTaxDocument(pathId, "passports", "passport", form)
            "POST profile/document/{id}/snils" -> if (snilses.any { it["snils"] == form["snils"] }) 400 to mapOf("code" to 3652, "message" to "СНИЛС ${form["snils"]} уже добавлен")
                else addTaxDocument(pathId, "snilss", "snils", form)
            "GET fineList/by/sts/{id}/{id}" -> 200 to mapOf("fines" to fines.filter { it["stsId"].asId() == pathId },
                "orders" to orders.filter { order -> cars.any { (it["sts"] as Map<*, *>?)?.get("id").asId() == pathId && (it["sts"] as Map<*, *>)["stsNumber"] == order["stsNumber"] } })
            "GET fineList/by/driverLicense/{id}/{id}" -> 200 to mapOf("fines" to fines.filter { it["driverLicenseId"].asId() == pathId },
                "orders" to orders.filter { order -> licences.byId(pathId)?.get("driverLicense") == order["driverLicense"] })
            "GET fine" -> fine(form["fine"]?.toLong())?.let { 200 to mapOf("fine" to it) }
            "POST fine/{id}/close" -> fine(pathId)?.let { closeFine(it) }
            "GET order" -> orders.byId(form["id"]?.toLong())?.let { 200 to mapOf("order" to it) }
            "POST order/{id}/close" -> orders.byId(pathId)?.let { 200 to emptyMap<String, Any?>().also { _ -> it["status"] = "closed"; it["closedByUser"] = true } }
            "GET notification/stat/count/all" -> 200 to notificationCount(form.getValue("type"))
            "GET customPopup" -> 200 to mapOf("customPopup" to customPopups[form["appScreen"]]
                ?.takeIf { popup -> surveyResults.none { it["id"] == popup["id"] } })
            "POST customPopup" -> 200 to emptyMap<String, Any?>().also { surveyResults += mapAdapter.fromJson(requestBody)!! }
            "GET fuel/stations" -> 200 to mapOf("stations" to gasStations.filter { station ->
                (station["latitude"] as Double) in form.getValue("minlat").toDouble()..form.getValue("maxlat").toDouble() &&
                    (station["longitude"] as Double) in form.getValue("minlon").toDouble()..form.getValue("maxlon").toDouble()
            })
            "GET fuel/filters" -> 200 to mapOf(
                "brands" to gasStations.map { it["brand"] }.distinct(),
                "fuels" to gasStations.flatMap { it["fuels"] as List<Map<String, Any?>> }.map { mapOf("code" to it["code"], "name" to it["name"]) }.distinct(),
            )
            "GET fuel/user/info" -> 200 to fuelUser
            "POST fuel/user/email" -> 200 to emptyMap<String, Any?>().also { fuelUser["email"] = mapAdapter.fromJson(requestBody)!!["email"] }
            "GET fuel/payment/methods" -> 200 to mapOf("types" to fuelPaymentMethods.also { bindFuelCards() })
            "POST fuel/payment/recurrent/delete" -> 200 to emptyMap<String, Any?>().also {
                val card = mapAdapter.fromJson(requestBody)!!
                fuelPaymentMethods.removeAll { it["method"] == "card_recurrent" && it["cardNumber"] == card["cardNumber"] }
            }
            "GET fuel/payment/addcard" -> 200 to mapOf("requestId" to calls.size, "paymentUrl" to "https://pay.app.example/bind?request=${calls.size}").also { fuelCardBindings++ }
            "GET fuel/payment/history" -> 200 to mapOf("payments" to fuelPayments)
            "GET fuel/station/{id}" -> gasStations.on("id", pathId).firstOrNull()?.let { 200 to it }
            "GET fuel/station/{id}/column/{id}/ping" -> 200 to mapOf("status" to columnStatus(pathIds(path)))
            "POST fuel/order" -> 200 to createFuelOrder(mapAdapter.fromJson(requestBody)!!)
            "GET fuel/order/{id}/status" -> fuelOrders.firstOrNull { it["orderId"] == pathId.toString() }?.let { 200 to fuelOrderStatus(it) }


            "POST feedbackSend" -> 200 to emptyMap<String, Any?>().also { feedback += form.getValue("text") }
            "GET widgetList/tax_details" -> 200 to mapOf("widgets" to seedList("taxDetailsWidgets"))
            "GET tax/feedback" -> 200 to emptyMap<String, Any?>()
            "POST tax/feedback" -> 200 to emptyMap<String, Any?>().also { feedback += form.getValue("message") }
            "PUT profile/document/passport/{id}" -> passports.byId(pathId)?.let { 200 to mapOf("passport" to editPassport(it, form)) }
            "DELETE profile/document/passport/{id}" -> passports.byId(pathId)?.let { p -> documents().forEach { it.items("passports").remove(p) }; 200 to emptyMap<String, Any?>() }
            "PATCH profile/car/{id}/organization" -> cars.byId(pathId)?.takeIf { it.doc("sts") != null }?.let { car ->
                car["sts"] = car.doc("sts")!! + ("organizationId" to form["organizationId"]?.toLong()); 200 to emptyMap<String, Any?>()
            }
            "PATCH profile/car/{id}" -> cars.byId(pathId)?.let { car -> car.putAll(form); 200 to mapOf("car" to car) }
            "DELETE profile/car/{id}" -> cars.byId(pathId)?.let { car -> profiles.forEach { it.items("cars").remove(car) }; 200 to emptyMap<String, Any?>() }
            "DELETE profile/document/snils/{id}" -> snilses.byId(pathId)?.let { p -> documents().forEach { it.items("snilss").remove(p) }; 200 to emptyMap<String, Any?>() }
            // profile documents: driver licence, INN and SNILS edited and deleted; an organization deleted
            "PUT profile/document/driverLicense/{id}" -> licences.byId(pathId)?.let { 200 to mapOf("driverLicense" to editDl(it, form)) }
            "DELETE profile/document/driverLicense/{id}" -> licences.byId(pathId)?.let { dl -> documents().forEach { it.items("driverLicenses").remove(dl) }; 200 to emptyMap<String, Any?>() }
            "PUT profile/document/inn/{id}" -> inns.byId(pathId)?.let { 200 to mapOf("inn" to it.apply { listOf("inn", "name", "surname", "patronymic").forEach { k -> put(k, form.getValue(k)) } }) }
            "DELETE profile/document/inn/{id}" -> inns.byId(pathId)?.let { inn -> documents().forEach { it.items("inns").remove(inn) }; hiddenInns += inn["inn"] as String; 200 to emptyMap<String, Any?>() }
            "PUT profile/document/snils/{id}" -> snilses.byId(pathId)?.let { 200 to mapOf("snils" to it.apply { putAll(form) }) }
            "DELETE profile/organization/{id}" -> profiles.firstOrNull { p -> p.items("profileOrganizations").byId(pathId) != null }?.let { p ->
                p["profileOrganizations"] = p.items("profileOrganizations").filter { (it["id"] as Number).toLong() != pathId }
                200 to emptyMap<String, Any?>()
            }
            "POST userTransfer/start" -> startTransfer(form.getValue("fromUserId").toLong(), form.getValue("code"))
            "GET userTransfer/status" -> 200 to transferStatus
            "POST profile" -> 200 to newProfile()
            "POST profile/{id}/car" -> 200 to mapOf("car" to addCar(pathId!!, form))
            "POST profile/car/{id}/diagnosticCard" -> cars.byId(pathId)?.let { car ->
                200 to mapOf("diagnosticCard" to saveDc(mutableMapOf("id" to nextId++, "carId" to car["id"]), form).also { car["diagnosticCard"] = it })
            }
            "PUT profile/car/diagnosticCard/{id}" -> cars.mapNotNull { it["diagnosticCard"] as MutableMap<String, Any?>? }.byId(pathId)?.let { 200 to mapOf("diagnosticCard" to saveDc(it, form)) }
            "POST profile/car/{id}/sts" -> cars.firstOrNull { (it["id"] as Number).toLong() == pathId }?.let { addSts(it, form.getValue("stsNumber")); 200 to mapOf("sts" to it.saveDoc("sts", form)) }
            "POST registration/driverLicense" -> 200 to emptyMap<String, Any?>().also { registerDl(form.getValue("driverLicense")) }
            "POST pushNotification/tracking" -> 200 to emptyMap<String, Any?>().also { pushEvents += "${form["trackingId"]} ${form["event"]}" }
            "POST pushNotification/addSts" -> 200 to emptyMap<String, Any?>().also { stsReminders += form.getValue("car_id").toLong() }
            "GET organization/search" -> organizations.filter { org ->
                listOf("name", "inn").any { (org[it] as String).contains(form.getValue("q"), ignoreCase = true) } }
                .takeIf { it.isNotEmpty() }?.let { 200 to mapOf("organizations" to it) }
                ?: (404 to mapOf("code" to 404, "message" to "Организация «${form["q"]}» не найдена"))
            "GET organization/by/car" -> cars.byId(form.getValue("carId").toLong())?.doc("sts")?.let { sts -> organizations.firstOrNull { sts["stsNumber"] in (it["stsNumbers"] as List<*>?).orEmpty() } }
                ?.let { 200 to mapOf("organization" to it, "organizationOption" to "${it["name"]}, ИНН ${it["inn"]}") } ?: (404 to mapOf("code" to 404, "message" to "Организация не найдена"))
            "POST profile/{id}/organization" -> 200 to emptyMap<String, Any?>().also { addOrganization(pathId!!, form) }
            // the vehicle card's STS with its owner and its PTS, added and edited
            // the STS editor's car model: the brands, then the models of the brand tapped
            "GET car/brands" -> 200 to mapOf("brands" to carBrands.map { it - "models" })
            "GET car/models" -> carBrands.firstOrNull { it["id"].asId() == form["brand_id"]?.toLong() }?.let { 200 to mapOf("models" to it["models"]) }
            "PATCH profile/car/sts/{id}" -> cars.firstOrNull { it.doc("sts")?.get("id").asId() == pathId }?.let { 200 to mapOf("sts" to it.saveDoc("sts", form)) }
            "POST profile/car/{id}/owner", "POST profile/car/{id}/pts" -> cars.byId(pathId)?.let { car ->
                val key = if (path.endsWith("pts")) "pts" else "carOwner"
                car[key] = mutableMapOf("id" to nextId++, "carId" to car["id"])
                200 to mapOf(key to car.saveDoc(key, form))
            }
            "PATCH profile/car/owner/{id}", "PATCH profile/car/pts/{id}" -> (if (path.contains("pts")) "pts" else "carOwner").let { key ->
                cars.firstOrNull { it.doc(key)?.get("id").asId() == pathId }?.let { 200 to mapOf(key to it.saveDoc(key, form)) }
            }
            "GET preload" -> 200 to mapOf("finesUnderDiscount" to foundFines.map { mapOf("id" to it["id"]) })
            // settings: contacts; help: legal documents; the feed's contact form while a contact is missing; a feature's web page
            "POST user/phone" -> 200 to emptyMap<String, Any?>().also { user["phone"] = "+" + form.getValue("msisdn") }
            "GET document/offer", "GET document/privacyPolicy", "GET document/personalDataPolicy" -> (seed["documents"] as Map<*, *>)[path.substringAfter('/')]?.let { 200 to mapOf("url" to it) }
            "GET isForceShowContactForm" -> 200 to mapOf("result" to listOf("email", "phone").any { (user[it] as String?).isNullOrBlank() })
            "GET feature/{id}" -> 200 to mapOf("featureData" to seedList("featureData").on("id", pathId).firstOrNull()?.takeIf { features[pathId!!.toInt()] == true })
            "POST profile/document/{id}/driverLicense" -> documents().byId(pathId)?.let { 200 to mapOf("driverLicense" to addDl(it, form.getValue("driverLicense"))) }
            // payment: UIN lookup, prepay, card payment, result
            "GET fine/uinInfo" -> fines.firstOrNull { it["ordinanceNumber"] == form["uin"] && it["fineStatus"] != "paid" }
                ?.let { 200 to mapOf("fine" to it) }
                ?: (404 to mapOf("code" to 404, "message" to "По УИН ${form["uin"]} неоплаченных начислений не найдено"))
            // the number found after paying by UIN: the user's car with that STS
            "GET profile/car/sts/find" -> cars.firstOrNull { it.doc("sts")?.get("stsNumber") == form["number"] }?.let { 200 to mapOf("data" to mapOf("vehicle" to mapOf("id" to it["id"]))) }
            "GET tax/uinInfo" -> taxes.firstOrNull { it["ordinanceNumber"] == form["uin"] && it["status"] != "paid" }
                ?.let { tax -> 200 to mapOf("tax" to tax - "list", "profile" to (profiles.firstOrNull { p -> taxHolder(p, tax) } ?: profiles.firstOrNull() ?: newProfile())) }
                ?: (404 to mapOf("code" to 404, "message" to "По УИН ${form["uin"]} неоплаченных налогов не найдено"))
            "GET payee/info/{id}/fine" -> 200 to mapOf("payer" to seed["payer"], "payees" to debts(path.split('/')[2].split(',')).map { it["payee"] ?: mapOf("recipient" to (it["gibddName"] ?: it["departmentName"])) })
            "GET payee/info/{id}/tax" -> 200 to mapOf("payer" to seed["payer"], "payees" to debts(path.split('/')[2].split(','), "tax").map { seed["taxPayee"] })
            "GET v1/payment/texts" -> 200 to seed["paymentTexts"]
            "GET recurring/info" -> 200 to mapOf("cards" to recurringCards)
            "DELETE recurring/card" -> recurringCards.firstOrNull { it["id"] == form["transactionId"] }?.let { 200 to emptyMap<String, Any?>().also { _ -> recurringCards.remove(it) } }
            "GET payment/sbp/banks" -> 200 to mapOf("banks" to seed["sbpBanks"])
            "GET v1/payment/amount-for-ordinances" -> 200 to amountFor(ids("ids[]", exchange.requestURI.rawQuery.orEmpty()), form["partialAmount"], form["type"])
            "POST v1/payment/card" -> 200 to createCardPayment(ids("ids[]", requestBody), form)
            "GET payment/paidItems" -> 200 to mapOf("items" to (debts(form["fineIds"].orEmpty().split(',')) + debts(form["taxIds"].orEmpty().split(','), "tax")).map {
                mapOf("name" to (it["offenceShortDescription"] ?: it["fullName"] ?: it["description"]), "description" to (it["ordinanceNumber"] ?: it["uin"]), "amount" to (it["amountToPay"] ?: it["amount"]))
            })
            // the offers under a payment's result: the user's fines and taxes still unpaid, each leading to its tab
            "GET payment/callToAction" -> 200 to mapOf("items" to listOf(
                "Неоплаченные штрафы" to fines.count { (it["stsId"] ?: it["driverLicenseId"]) != null && it["fineStatus"] == "notpaid" } to "syredex://fines",
                "Неоплаченные налоги" to taxes.count { it["status"] == "notpaid" && (it["document"] as Map<*, *>?)?.get("document") in documents().flatMap(::taxDocumentNumbers) } to "syredex://taxes",
            ).filter { it.first.second > 0 }.map { (offer, link) -> mapOf("title" to "${offer.first}: ${offer.second}", "link" to link) })
            "POST payment/sbp" -> 200 to createSbpPayment(form)
            "GET v1/payment/prepay-url" -> 200 to mapOf("url" to "${url}pay/prepay?${exchange.requestURI.rawQuery.orEmpty()}")
            // auto-payments: the user's configurations, one registered for a car by its STS, its amount edited, enabled and disabled
            "GET autopayment/configurations" -> 200 to mapOf("configurations" to autoPayments)
            "POST autopayment/configurations" -> cars.firstOrNull { (it["sts"] as Map<*, *>?)?.get("stsNumber") == form["sts"] }
                ?.let { 200 to mapOf("url" to null).also { _ -> autoPayments += newAutoPayment(it, form.getValue("amount")) } }
            "POST autopayment/configurations/{id}" -> autoPayments.byId(pathId)?.let { 200 to emptyMap<String, Any?>().also { _ -> it["amountSettings"] = mapOf("selectedOption" to "AMOUNT_${form["amount"]}") } }
            "POST autopayment/configurations/{id}/enable", "POST autopayment/configurations/{id}/disable" -> autoPayments.byId(pathId)
                ?.let { 200 to emptyMap<String, Any?>().also { _ -> it["status"] = if (path.endsWith("enable")) "ACTIVE" else "INACTIVE" } }
            // feed: the services counter's bonuses balance and its page
            "POST insurance/v2/mapi/rsa/invalidate-policy" -> mapAdapter.fromJson(requestBody)!!["policyNumber"]
                .takeIf { number -> widgets.any { policyNumbers(it).contains(number) } }
                ?.let { 200 to emptyMap<String, Any?>().also { _ -> invalidatedPolicies += it as String } }
            // feed: the policy card's cars, their OSAGO notifications switched off and on, a car removed from the card and restored
            "POST galmelor/insurance/request/notifications/disableVehicles", "POST galmelor/insurance/request/notifications/enableVehicles" ->
                fields("vehiclePlates[]", requestBody).takeIf { it.isNotEmpty() && cardPlates().containsAll(it) }
                    ?.let { 200 to emptyMap<String, Any?>().also { _ -> if (path.endsWith("disableVehicles")) mutedPlates += it else mutedPlates -= it.toSet() } }
            "POST galmelor/insurance/request/vehicle/delete", "POST galmelor/insurance/request/vehicle/restore" -> form["vehiclePlate"]
                ?.takeIf { it in cardPlates() }
                ?.let { 200 to emptyMap<String, Any?>().also { _ -> if (path.endsWith("delete")) removedPlates += it else removedPlates -= it } }
            // a car's insurance policies: added by series, number and end date, listed by the car's plate, edited, removed
            "POST insurance/v2/mapi/rsa/add-policy" -> mapAdapter.fromJson(requestBody)!!.let { request ->
                cars.firstOrNull { "${it["vehiclePlateNumber"]}${it["vehiclePlateRegion"]}" == request["licensePlate"].toString().filterNot(Char::isWhitespace) }?.let { car ->
                    200 to emptyMap<String, Any?>().also { _ -> policies += mapOf("vehiclePlate" to "${car["vehiclePlateNumber"]}${car["vehiclePlateRegion"]}", "series" to request["series"],
                        "number" to request["number"], "source" to "rsa", "rsaId" to nextId++, "expirationDate" to request["expirationDate"]) }
                } ?: (404 to mapOf("code" to 404, "message" to "Автомобиль ${request["licensePlate"]} не найден"))
            }
            "GET insurance/v2/mapi/policy/{plate}/list" -> 200 to mapOf("items" to policies.filter { it["vehiclePlate"] == path.split('/')[4] }.map { it + policyFile(it) })
            "POST insurance/v2/mapi/rsa/edit-policy" -> mapAdapter.fromJson(requestBody)!!.let { request ->
                policies.indexOfFirst { it["rsaId"].toString() == (request["rsaId"] as Number?)?.toLong().toString() }.takeIf { it != -1 }?.let { i ->
                    200 to emptyMap<String, Any?>().also { _ -> policies[i] = policies[i] + request.filterKeys { it in listOf("series", "number", "expirationDate") } } } }
            "POST insurance/v2/mapi/rsa/remove-policy" -> mapAdapter.fromJson(requestBody)!!.let { request ->
                policies.firstOrNull { it["series"] == request["series"] && it["number"] == request["number"] }?.let { 200 to emptyMap<String, Any?>().also { _ -> policies.remove(it) } } }
            "GET bonuses/balance" -> (seed["bonuses"] as Map<*, *>).let { 200 to mapOf("value" to (it["balance"] as Number).toLong().toString(), "url" to it["url"]) }
            // the INNs the user deleted stay hidden on the server with their taxes, until the user adds the number again
            "GET hasHiddenInnsWithUnpaidTaxes" -> 200 to mapOf("hasUnpaidTaxes" to hiddenUnpaidTaxes().isNotEmpty())
            "GET hiddenInnsContent" -> (seed["hiddenInnsContent"] as Map<*, *>).let { content -> hiddenUnpaidTaxes().let { unpaid ->
                200 to content + ("subtitle" to (content["subtitle"] as String).format(unpaid.size, unpaid.sumOf { (it["amount"] as Number).toLong() } / 100.0)) } }
            else -> null
        } ?: (404 to mapOf("code" to 404, "message" to "Not found: $path"))
        val bytes = jsonAdapter.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The tax-deduction service's account, once registered: first and last name, phone and e-mail as the app sent them. */
    val ndflkaUser = mutableMapOf<String, Any?>()

    /** The service checks what the app doesn't (names in Cyrillic, a mobile number) and answers each wrong field; else it registers and answers the account's link. */
    private fun registerNdflka(form: Map<String, String>): Map<String, Any?> {
        val errors = listOf("firstname" to "Имя", "lastname" to "Фамилия").filterNot { form[it.first].orEmpty().matches(CYRILLIC_NAME) }
            .map { (field, name) -> mapOf("field" to field, "error" to "$name пишется русскими буквами") } +
            listOfNotNull(mapOf("field" to "phone", "error" to "Нужен номер мобильного телефона").takeUnless { form["phone"].orEmpty().startsWith("79") })
        if (errors.isNotEmpty()) return mapOf("errors" to errors)
        ndflkaUser.putAll(form.filterKeys { it in listOf("firstname", "lastname", "phone", "email") })
        return mapOf("link" to "${seed["ndflkaCabinet"]}?phone=${form["phone"]}")
    }

    /** The numbers of the user's INNs hidden from the app (seeded, and those the user deleted), their taxes still owed. */
    @Suppress("UNCHECKED_CAST")
    val hiddenInns = (seed["hiddenInns"] as List<String>).toMutableList()

    private fun hiddenUnpaidTaxes() = taxes.filter { tax ->
        (tax["document"] as Map<*, *>)["document"].let { it in hiddenInns && it !in inns.map { inn -> inn["inn"] } } && tax["status"] != "paid" }

    /** The insurance policies the user added to their cars. */
    val policies = mutableListOf<Map<String, Any?>>()

    /** The address of a policy's file, as preview and download, when the server holds one (`policyFiles`: series and number). */
    private fun policyFile(policy: Map<String, Any?>) = "${url}insurance/policy-file/${policy["rsaId"]}"
        .takeIf { "${policy["series"]}${policy["number"]}" in seed["policyFiles"] as List<*> }?.let { mapOf("previewUrl" to it, "downloadUrl" to it) }.orEmpty()

    /** Policy numbers the user said are not theirs: the policy card no longer shows their plates. */
    val invalidatedPolicies = mutableSetOf<String>()

    /** Plates of the policy card whose OSAGO notifications the user switched off, and plates removed from the card: the card leaves them out. */
    val mutedPlates = mutableSetOf<String>()
    val removedPlates = mutableSetOf<String>()

    private fun plateText(plate: Map<String, Any?>) = listOf("number", "region").joinToString("") { ((plate[it] as Map<*, *>?)?.get("text") as String?).orEmpty() }

    private fun cardPlates() = widgets.filter { it["type"] == "galmelorPolicyItem" }.flatMap { policyPlates(it) }.map(::plateText)

    @Suppress("UNCHECKED_CAST")
    private fun policyPlates(widget: Map<String, Any?>) = (widget["plates"] as List<Map<String, Any?>>?).orEmpty()

    private fun policyNumbers(widget: Map<String, Any?>) = policyPlates(widget).map { ((it["content"] as Map<*, *>?)?.get("policyNumber") as Map<*, *>?)?.get("text") }

    private fun withoutInvalidatedPolicies(widget: Map<String, Any?>) = if (widget["type"] != "galmelorPolicyItem") widget else
        widget + ("plates" to policyPlates(widget).filterIndexed { i, plate -> policyNumbers(widget)[i] !in invalidatedPolicies && plateText(plate) !in mutedPlates + removedPlates })

    /** With the stand-in's feature 9002 the policy card shows its gear (the settings sheet) in place of its close icon. */
    private fun withSettingsIcon(widget: Map<String, Any?>) = if (widget["type"] != "galmelorPolicyItem" || features[9002] != true) widget else
        widget + mapOf("isShowCloseWidgetIcon" to false, "isShowSettingsIcon" to true)

    @Suppress("UNCHECKED_CAST")
    private fun documents() = profiles.flatMap { it["profileDocuments"] as List<MutableMap<String, Any?>> }

    @Suppress("UNCHECKED_CAST")
    private fun taxDocumentNumbers(document: Map<String, Any?>): List<Any?> =
        listOf("inns" to "inn", "passports" to "number", "snilss" to "snils")
            .flatMap { (list, key) -> document.items(list).map { it[key] } }

    /** Whether the tax was found on a document (INN, passport, SNILS) the profile holds. */
    @Suppress("UNCHECKED_CAST")
    private fun taxHolder(profile: Map<String, Any?>, tax: Map<String, Any?>) =
        (profile["profileDocuments"] as List<Map<String, Any?>>).any { (tax["document"] as Map<*, *>)["document"] in taxDocumentNumbers(it) }

    /** Adds the document under the profile document [documentId]; answers it under [key] with its new id. */
    @Suppress("UNCHECKED_CAST")
    private fun addTaxDocument(documentId: Long?, list: String, key: String, fields: Map<String, String>): Pair<Int, Any?>? =
        documents().byId(documentId)?.let { document ->
            val item = fields + mapOf("id" to nextId++, "profileDocumentId" to documentId)
            (document[list] as MutableList<Any>) += item
            200 to mapOf(key to item)
        }

    private fun register(installId: String): Map<String, Any?> =
        mapOf("status" to if (installs.add(installId)) "created" else "restored")

    private fun saveEmail(email: String): Map<String, Any?> {
        user["email"] = email
        return mapOf("email" to email, "status" to "")
    }

    @Suppress("UNCHECKED_CAST")
    private fun startTransfer(fromUserId: Long, token: String): Pair<Int, Map<String, Any?>> {
        val account = transferAccounts.firstOrNull { (it["userId"] as Number).toLong() == fromUserId && it["token"] == token }
            ?: return 400 to mapOf("code" to 3801, "message" to "код $fromUserId$token не найден")
        user["id"] = fromUserId
        profiles.clear()
        profiles += (account["profiles"] as List<Map<String, Any?>>).map { it.toMutableMap() }
        transferStatus = mapOf("status" to "FINISHED", "message" to "")
        return 200 to emptyMap()
    }

    private fun newProfile(): MutableMap<String, Any?> = mutableMapOf<String, Any?>(
        "id" to nextId++, "profileDocuments" to mutableListOf<Any?>(), "cars" to mutableListOf<Any?>(), "profileOrganizations" to emptyList<Any?>(),
    ).also { profiles += it }


    @Suppress("UNCHECKED_CAST")
    private fun addCar(profileId: Long, form: Map<String, String>): Map<String, Any?> {
        val car = mutableMapOf<String, Any?>("id" to nextId++, "profileId" to profileId, "customName" to "",
            "vehiclePlateNumber" to form["vehiclePlateNumber"], "vehiclePlateRegion" to form["vehiclePlateRegion"])
        (profiles.first { (it["id"] as Number).toLong() == profileId }["cars"] as MutableList<Any?>) += car
        form["stsNumber"]?.let { addSts(car, it) }
        return car
    }

    private fun addSts(car: MutableMap<String, Any?>, number: String): Map<String, Any?> {
        car["sts"] = mapOf("id" to nextId++, "carId" to car["id"], "stsNumber" to number)
        foundFines += fines.filter { it["stsNumber"] == number }.onEach { it["stsId"] = (car["sts"] as Map<*, *>)["id"] }
        return car["sts"] as Map<String, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.doc(key: String) = this[key] as Map<String, Any?>?

    /** A car's document (STS, PTS, owner) with the fields the form sent: the date as yyyy-MM-dd, power, volume and weights as numbers. */
    private fun MutableMap<String, Any?>.saveDoc(key: String, form: Map<String, String>): Map<String, Any?> =
        doc(key)!!.toMutableMap().apply {
            form.forEach { (field, value) ->
                this[field] = when (field) {
                    "issueDate" -> value.split('.').reversed().joinToString("-")
                    "enginePower", "engineVolume", "grossWeight", "unladenWeight" -> value.toDouble()
                    else -> value
                }
            }
            carBrands.firstOrNull { it["id"].asId() == form["markId"]?.toLongOrNull() }?.let { brand ->
                this["markName"] = brand["title"]
                this["modelName"] = (brand["models"] as List<Map<String, Any?>>).firstOrNull { it["id"].asId() == form["modelId"]?.toLongOrNull() }?.get("title")
            }
        }.also { this[key] = it }

    /** The card's number and issue date, the date sent as dd.MM.yyyy and kept as yyyy-MM-dd. */
    private fun saveDc(dc: MutableMap<String, Any?>, form: Map<String, String>) = dc.apply {
        this["cardNumber"] = form.getValue("cardNumber")
        this["issueDate"] = form.getValue("issueDate").split('.').reversed().joinToString("-")
    }

    @Suppress("UNCHECKED_CAST")
    private fun addOrganization(profileId: Long, form: Map<String, String>) {
        val profile = profiles.first { (it["id"] as Number).toLong() == profileId }
        profile["profileOrganizations"] = (profile["profileOrganizations"] as List<Any?>?).orEmpty() +
            (form["organizationId"]?.let { id -> organizations.first { (it["id"] as Number).toLong() == id.toLong() } }
                ?: mapOf("id" to nextId++, "type" to form.getValue("type").toInt(), "name" to form["name"], "inn" to form["inn"], "kpp" to form["kpp"]))
        form["transportId"]?.let { id -> cars.first { (it["id"] as Number).toLong() == id.toLong() }["organizationId"] = form["organizationId"]!!.toLong() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerDl(number: String) {
        val profile = profiles.firstOrNull() ?: newProfile()
        val documents = profile["profileDocuments"] as MutableList<Any?>
        val documentId = nextId++
        val licenseId = nextId++
        documents += mapOf("id" to documentId, "profileId" to profile["id"],
            "driverLicenses" to mutableListOf(mutableMapOf("id" to licenseId, "driverLicense" to number, "profileDocumentId" to documentId)))
        foundFines += fines.filter { it["driverLicense"] == number }.onEach { it["driverLicenseId"] = licenseId }
    }

    private fun addDl(document: MutableMap<String, Any?>, number: String): Map<String, Any?> {
        val licence = mapOf("id" to nextId++, "driverLicense" to number, "profileDocumentId" to document["id"])
        document["driverLicenses"] = document.items("driverLicenses") + licence
        foundFines += fines.filter { it["driverLicense"] == number }.onEach { it["driverLicenseId"] = licence["id"] }
        return licence
    }

    /**
     * On the feed, the full-screen offer (the seeded `licenceOffer`) to add each driver licence that a fine of the
     * user's cars names and no profile holds.
     */
    @Suppress("UNCHECKED_CAST")
    private fun licenceOffers(screen: String?): List<Map<String, Any?>> {
        if (screen != "widgetList") return emptyList()
        val offer = seed["licenceOffer"] as Map<String, Any?>
        val subtitle = offer["subtitle"] as Map<String, Any?>
        return fines.filter { it["stsId"] != null }.mapNotNull { it["driverLicense"] as String? }.distinct()
            .filter { number -> licences.none { it["driverLicense"] == number } }
            .map { number ->
                mapOf("id" to "add-dl-$number", "style" to "fullscreen", "content" to offer + mapOf("number" to number,
                    "subtitle" to subtitle + ("text" to (subtitle["text"] as String).replace("{number}", number))))
            }
    }

    private fun payment(form: Map<String, String>): MutableMap<String, Any?>? = payments.firstOrNull {
        (it["id"] as Number).toInt() == form["paymentId"]?.toIntOrNull() && it["type"] == form["type"]
    }

    /**
     * Finishing a paid payment marks its debts paid; a partial one takes its amount off the tax, which stays partly
     * paid with the payment in its progress until nothing is left. A card the payer chose to save is bound.
     */
    private fun finishPayment(payment: MutableMap<String, Any?>): Map<String, Any?> {
        if (payment["saveCard"] == true && payment["finished"] != true) recurringCards += mapOf("id" to "${4100 + recurringCards.size + 1}",
            "number" to "220220******${5100 + (payment["id"] as Number).toInt()}", "cardNumber" to "220220******${5100 + (payment["id"] as Number).toInt()}",
            "brand" to "MIR", "typeCode" to "card", "paymentSystem" to "A3", "cardCode" to "A3")
        if (payment["status"] == "SUCCESS" && payment["finished"] != true) debts(payment["ids"] as? List<*> ?: emptyList<Any>(), payment["type"]).forEach {
            if (payment["partial"] == true && payment["type"] == "tax") payPart(it, payment["amount"].toString().toLong())
            else it[if (payment["type"] == "tax" || it in orders) "status" else "fineStatus"] = "paid"
        }
        payment["finished"] = true
        return emptyMap()
    }

    private fun payPart(tax: MutableMap<String, Any?>, paid: Long) {
        val left = (tax["amount"] as Number).toLong() - paid
        tax["amount"] = left
        tax["status"] = if (left > 0) "paid_partially" else "paid"
        tax["progress"] = (tax["progress"] as? List<*>).orEmpty() + mapOf("paySum" to paid, "amount" to paid, "payStatus" to "PAID", "date" to java.time.LocalDate.now().toString())
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.items(key: String) = this[key] as? MutableList<MutableMap<String, Any?>> ?: mutableListOf()

    private fun List<MutableMap<String, Any?>>.byId(id: Long?) = firstOrNull { (it["id"] as Number).toLong() == id }

    /** The form's fields replace the passport's; the birthday comes as dd.MM.yyyy and is kept as yyyy-MM-dd. */
    private fun editPassport(passport: MutableMap<String, Any?>, form: Map<String, String>) = passport.apply {
        listOf("surname", "name", "patronymic", "number").forEach { put(it, form.getValue(it)) }
        put("birthday", form.getValue("birthday").split('.').reversed().joinToString("-"))
    }

    /** The licence's fields from the form; its number kept without spaces, its dates (dd.MM.yyyy) as yyyy-MM-dd. */
    private fun editDl(dl: MutableMap<String, Any?>, form: Map<String, String>) = dl.apply {
        listOf("surname", "name", "patronymic").forEach { put(it, form.getValue(it)) }
        put("driverLicense", form.getValue("driverLicense").filterNot(Char::isWhitespace))
        listOf("issueDate", "experienceStartDate").forEach { put(it, form.getValue(it).split('.').reversed().joinToString("-")) }
    }

    private fun closeFine(fine: MutableMap<String, Any?>): Pair<Int, Any?> {
        fine["fineStatus"] = "closed"
        fine["closed_by_user"] = true
        return 200 to emptyMap<String, Any?>()
    }

    private fun fine(id: Long?) = fines.firstOrNull { it["id"].asId() == id }

    private fun Any?.asId(): Long? = (this as? Number)?.toLong()
    private fun debts(ids: List<*>, type: Any? = "fine"): List<MutableMap<String, Any?>> =
        (if (type == "tax") taxes else fines + orders).filter { debt -> ids.any { it.toString() == debt["id"].let { id -> (id as? Number)?.toLong() ?: id }.toString() } }

    /** The sum of the debts (or the partial amount) and the stand-in bank's commission, in kopecks. */
    private fun amountFor(ids: List<Long>, partialAmount: String?, type: String?): Map<String, Any?> {
        val amount = partialAmount?.toLongOrNull()?.takeIf { it > 0 } ?: debts(ids, type).sumOf { ((it["amountToPay"] ?: it["amount"]) as Number).toLong() }
        val commission = amount * (seed["commissionPercent"] as Number).toLong() / 100
        return mapOf("totalAmount" to amount + commission, "commission" to commission)
    }

    /**
     * The stand-in bank accepts every card but a saved one asked for more than its limit, which it declines: the
     * payment is created as paid (or failed), and finishing a paid one marks its debts paid.
     * A Google Pay payment (with the wallet's token) is charged at once, so its answer carries the invoice.
     */
    private fun createCardPayment(ids: List<Long>, form: Map<String, String>): Map<String, Any?> {
        val id = addPayment(form["type"], ids, form["amount"])
        val limit = recurringCards.firstOrNull { it["id"] == form["recurringCardId"] }?.get("limit") as Number?
        if (limit != null && limit.toLong() < (form["amount"]?.toLongOrNull() ?: 0L)) payments.last()["status"] = "ERROR"
        payments.last().let { it["partial"] = form["isPartialPayment"] == "true"; it["saveCard"] = form["saveCard"] == "true" }
        form["token"]?.let(walletTokens::add)
        return mapOf("id" to id, "paymentId" to id, "transactionId" to 7000 + id, "isCardPayment" to true, "paymentUrl" to "${url}bank/form?paymentId=$id",
            "invoice" to form["token"]?.let { "${7000 + id}" })
    }

    /**
     * An SBP payment of the fines (`fineIds` as "[1, 2]"): its link opens the bank's app, and the stand-in bank takes it
     * as paid; one above the bank's instant limit it checks first, so it is pending (PRE_SUCCESS) until asked for once.
     */
    private fun createSbpPayment(form: Map<String, String>): Map<String, Any?> {
        val ids = form["fineIds"].orEmpty().trim('[', ']').split(',').mapNotNull { it.trim().toLongOrNull() }
        val id = addPayment(form["type"], ids, form["totalAmount"])
        if ((form["totalAmount"]?.toLongOrNull() ?: 0L) > (seed["sbpInstantLimit"] as Number).toLong()) payments.last() += mapOf("status" to "PRE_SUCCESS", "sbp" to true)
        return mapOf("paymentId" to id, "transactionId" to "${7000 + id}", "paymentLink" to "https://qr.nspk.ru/AS$id")
    }

    private fun addPayment(type: String?, ids: List<Long>, amount: String?): Int = (600 + payments.size).also { id ->
        payments += mutableMapOf("id" to id, "type" to type, "status" to "SUCCESS", "ids" to ids, "amount" to amount)
    }

    private fun ids(name: String, raw: String): List<Long> = fields(name, raw).mapNotNull { it.toLongOrNull() }

    private fun fields(name: String, raw: String): List<String> = raw.split('&')
        .filter { URLDecoder.decode(it.substringBefore('='), "UTF-8") == name }
        .map { URLDecoder.decode(it.substringAfter('='), "UTF-8") }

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
        private val ID_SEGMENT = Regex("/\\d+(?:,\\d+)*(?=/|$)")
        private val PLATE_SEGMENT = Regex("(?<=^insurance/v2/mapi/policy)/[^/]+/")
        private val CYRILLIC_NAME = Regex("[А-ЯЁа-яё]+(-[А-ЯЁа-яё]+)*")
        private val FUEL_ORDER_ENDS = listOf("completed", "canceled", "payment_fail")

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(File(args.firstOrNull() ?: DEFAULT_DATA)).start()
            println("Backend stand-in at ${stub.url}")
        }
    }
}
