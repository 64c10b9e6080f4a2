/*
 * Converts JSON objects to and from Tax with Moshi, using one delegate adapter per field type or
 * qualifier, each built once from the Moshi instance passed in. fromJson matches each key against
 * a fixed option list and reads the value through the matching delegate. It then clears that key's
 * bit in a mask, and the mask decides whether a direct constructor call or a reflective
 * default-argument constructor builds the object. docName is not a constructor argument, so it is
 * set on the finished object afterwards. toJson writes all twenty-four keys in the same order as
 * the option list, through the same delegates.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.serializers.AnyBoolean as PenaltiesJsonQualifier
import ru.syredex.android.common.serializers.AnyString as TaxYearJsonQualifier
import ru.syredex.android.common.serializers.NullToEmptyString as ExecutionCompletionDateJsonQualifier
import ru.syredex.android.common.serializers.NullToLong as MinPartialPaymentAmountJsonQualifier
import ru.syredex.android.common.serializers.StringToLong as IdJsonQualifier
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import ru.syredex.android.taxes.entities.TaxPaymentFlow

/**
 * The Moshi instance is used only while the delegate fields are initialised; afterwards the
 * adapter keeps no reference to it.
 */
public class TaxJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Tax>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, and that index is
   * also the mask bit cleared for the key, so inserting or reordering names shifts every case
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "parentId",
      "status", "ordinanceNumber", "type", "typeText", "fullName", "foundByType", "document",
      "amount", "taxYear", "isPenalties", "fileUrl", "executionCompletionDate", "progress",
      "details", "isPartialPaymentAvailable", "minPartialPaymentAmount", "paymentFlow",
      "paymentDescription", "isPaidByService", "group", "docName")

  /**
   * The third argument only names the field in Moshi's error messages; the qualifier decides which
   * adapter is found for id.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(IdJsonQualifier()),
      "id")

  private val positionAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "position")

  /**
   * javaObjectType asks for the boxed Long, so unlike positionAdapter this adapter lets a JSON
   * null through as a Kotlin null.
   */
  private val parentIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parentId")

  private val statusAdapter: JsonAdapter<Tax.Status> = moshi.adapter(Tax.Status::class.java,
      emptySet(), "status")

  /**
   * Shared by ordinanceNumber, typeText, fullName, fileUrl and docName, which all read and write
   * plain strings with no qualifier.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ordinanceNumber")

  private val typeAdapter: JsonAdapter<Tax.Type> = moshi.adapter(Tax.Type::class.java, emptySet(),
      "type")

  private val foundByTypeAdapter: JsonAdapter<Tax.FoundByType> =
      moshi.adapter(Tax.FoundByType::class.java, emptySet(), "foundByType")

  private val documentAdapter: JsonAdapter<Tax.Document> = moshi.adapter(Tax.Document::class.java,
      emptySet(), "document")

  /**
   * The lookup name is "year" because the value goes to the constructor parameter year, although
   * the JSON key is "taxYear".
   */
  private val taxYearAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(TaxYearJsonQualifier()), "year")

  /**
   * Carries the isPenalties qualifier but is used for both isPenalties and
   * isPartialPaymentAvailable, so both keys are converted by the same qualified adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      setOf(PenaltiesJsonQualifier()), "isPenalties")

  /**
   * Qualified with the null-to-empty-string annotation while typed non-null, so fromJson still
   * rejects a null this delegate returns.
   */
  private val executionCompletionDateAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(ExecutionCompletionDateJsonQualifier()),
          "executionCompletionDate")

  private val progressAdapter: JsonAdapter<List<TaxPayInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaxPayInfo::class.java), emptySet(),
          "progress")

  private val detailsAdapter: JsonAdapter<List<TaxDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaxDetail::class.java), emptySet(),
          "details")

  /**
   * Same Long type as positionAdapter but looked up with a different qualifier, so it may map to a
   * different adapter.
   */
  private val minPartialPaymentAmountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      setOf(MinPartialPaymentAmountJsonQualifier()), "minPartialPaymentAmount")

  private val paymentFlowAdapter: JsonAdapter<TaxPaymentFlow?> =
      moshi.adapter(TaxPaymentFlow::class.java, emptySet(), "paymentFlow")

  private val paymentDescriptionAdapter: JsonAdapter<TaxPaymentDescription?> =
      moshi.adapter(TaxPaymentDescription::class.java, emptySet(), "paymentDescription")

  private val isPaidByServiceAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPaidByService")

  private val groupAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "group")

  /**
   * Looked up by reflection on first use and then reused; two threads may both look it up, and
   * either result stored here works because both are the same constructor.
   */
  @Volatile
  private var constructorCache: Constructor<Tax>? = null

  /**
   * Capacity 25 is exactly the length of "GeneratedJsonAdapter(Tax)".
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tax").append(')')
  }

  /**
   * Reads one JSON object; a key that is repeated keeps its last value, and keys not in options
   * are skipped.
   */
  override fun fromJson(reader: JsonReader): Tax {
    // Fields passed to primitive parameters of the reflective constructor start at 0L or false
    // rather than null, because newInstance cannot unbox null into a long or boolean; the
    // constructor ignores these values when the field's mask bit is still set.
    var id: Long? = 0L
    var position: Long? = 0L
    var parentId: Long? = null
    var status: Tax.Status? = null
    var ordinanceNumber: String? = null
    var type: Tax.Type? = null
    var typeText: String? = null
    var fullName: String? = null
    var foundByType: Tax.FoundByType? = null
    var document: Tax.Document? = null
    var amount: Long? = 0L
    var taxYear: String? = null
    var isPenalties: Boolean? = false
    var fileUrl: String? = null
    var executionCompletionDate: String? = null
    var progress: List<TaxPayInfo>? = null
    var details: List<TaxDetail>? = null
    var isPartialPaymentAvailable: Boolean? = false
    var minPartialPaymentAmount: Long? = 0L
    var paymentFlow: TaxPaymentFlow? = null
    var paymentDescription: TaxPaymentDescription? = null
    var isPaidByService: Boolean? = false
    var group: String? = null
    var docName: String? = null
    // Starts with all 32 bits set; reading key i clears bit i, so a bit still set afterwards marks
    // a constructor parameter whose default must be used.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next hasNext and selectName
          // would land inside the skipped value.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field fails here with a message naming the key,
          // instead of being replaced by a default.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // The constant is ~1, so only bit 0 is cleared; each later case clears bit n with ~(1
          // shl n).
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // Nullable fields take a JSON null as is; the bit is still cleared, so "parentId": null
          // passes null to the constructor instead of the parameter's default.
          parentId = parentIdAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          ordinanceNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ordinanceNumber", "ordinanceNumber", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          typeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeText",
              "typeText", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
              "fullName", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          foundByType = foundByTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foundByType", "foundByType", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          document = documentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document",
              "document", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          // amount is read with the unqualified position adapter, the same one used for position.
          amount = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          // No null check: taxYear is nullable and maps to the constructor parameter year.
          taxYear = taxYearAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          isPenalties = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPenalties",
              "isPenalties", reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl",
              "fileUrl", reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          executionCompletionDate = executionCompletionDateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("executionCompletionDate", "executionCompletionDate",
              reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          progress = progressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
              "progress", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
              "details", reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          // Read through the qualified adapter declared for isPenalties, so it follows the same
          // conversion rules.
          isPartialPaymentAvailable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPartialPaymentAvailable", "isPartialPaymentAvailable",
              reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          minPartialPaymentAmount = minPartialPaymentAmountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minPartialPaymentAmount", "minPartialPaymentAmount",
              reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          paymentFlow = paymentFlowAdapter.fromJson(reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        20 -> {
          paymentDescription = paymentDescriptionAdapter.fromJson(reader)
          mask = mask and 0xffefffff.toInt()
        }
        21 -> {
          isPaidByService = isPaidByServiceAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPaidByService", "isPaidByService", reader)
          mask = mask and 0xffdfffff.toInt()
        }
        22 -> {
          group = groupAdapter.fromJson(reader)
          mask = mask and 0xffbfffff.toInt()
        }
        // docName clears no bit because it is not a constructor parameter; it is only applied
        // after construction.
        23 -> {
          docName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("docName",
              "docName", reader)
        }
        else -> {}
      }
    }
    reader.endObject()
    // Bits 0 to 22 cover the 23 constructor parameters and bits 23 to 31 stay set, so 0xff800000
    // means every parameter was present. Example: if only "id" is missing, the mask is 0xff800001,
    // and the reflective path below supplies id's default.
    val tax:Tax = if (mask == 0xff800000.toInt()) {
      Tax(
        id = id as Long,
        position = position as Long,
        parentId = parentId,
        status = status as Tax.Status,
        ordinanceNumber = ordinanceNumber as String,
        type = type as Tax.Type,
        typeText = typeText as String,
        fullName = fullName as String,
        foundByType = foundByType as Tax.FoundByType,
        document = document as Tax.Document,
        amount = amount as Long,
        year = taxYear,
        isPenalties = isPenalties as Boolean,
        fileUrl = fileUrl as String,
        executionCompletionDate = executionCompletionDate as String,
        progress = progress as List<TaxPayInfo>,
        details = details as List<TaxDetail>,
        isPartialPaymentAvailable = isPartialPaymentAvailable as Boolean,
        minPartialPaymentAmount = minPartialPaymentAmount as Long,
        paymentFlow = paymentFlow,
        paymentDescription = paymentDescription,
        isPaidByService = isPaidByService as Boolean,
        group = group,
      )
    } else {
      // The signature must match Kotlin's synthetic default-argument constructor: the 23 parameter
      // types, then an Int bit mask, then the marker type. Long::class.java and javaPrimitiveType
      // name primitive long and boolean here.
      val localConstructor: Constructor<Tax> = this.constructorCache ?:
          Tax::class.java.getDeclaredConstructor(Long::class.java, Long::class.java,
          Long::class.javaObjectType, Tax.Status::class.java, String::class.java, Tax.Type::class.java,
          String::class.java, String::class.java, Tax.FoundByType::class.java, Tax.Document::class.java,
          Long::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, TaxPaymentFlow::class.java, TaxPaymentDescription::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // The last two arguments are the mask, whose set bits select defaults, and a null marker
      // value that only distinguishes this constructor's signature.
      localConstructor.newInstance(
        id,
        position,
        parentId,
        status,
        ordinanceNumber,
        type,
        typeText,
        fullName,
        foundByType,
        document,
        amount,
        taxYear,
        isPenalties,
        fileUrl,
        executionCompletionDate,
        progress,
        details,
        isPartialPaymentAvailable,
        minPartialPaymentAmount,
        paymentFlow,
        paymentDescription,
        isPaidByService,
        group,
        mask,
        null
      )
    }

    // docName is null only when the key was absent, since a JSON null throws above; in that case
    // the value Tax set itself is kept.
    tax.docName = docName ?: tax.docName
    return tax
  }

  /**
   * Each value goes through the same delegate that reads it in fromJson, so qualifier conversions
   * apply in both directions.
   */
  override fun toJson(writer: JsonWriter, value_: Tax?) {
    if (value_ == null) {
      // A null Tax is rejected rather than written as JSON null; nullSafe() wraps the adapter when
      // nulls must be accepted.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("parentId")
    parentIdAdapter.toJson(writer, value_.parentId)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("ordinanceNumber")
    stringAdapter.toJson(writer, value_.ordinanceNumber)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("typeText")
    stringAdapter.toJson(writer, value_.typeText)
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("foundByType")
    foundByTypeAdapter.toJson(writer, value_.foundByType)
    writer.name("document")
    documentAdapter.toJson(writer, value_.document)
    writer.name("amount")
    positionAdapter.toJson(writer, value_.amount)
    // The key is "taxYear" while the property is year, which matches the option name fromJson
    // reads it back under.
    writer.name("taxYear")
    taxYearAdapter.toJson(writer, value_.year)
    writer.name("isPenalties")
    booleanAdapter.toJson(writer, value_.isPenalties)
    writer.name("fileUrl")
    stringAdapter.toJson(writer, value_.fileUrl)
    writer.name("executionCompletionDate")
    executionCompletionDateAdapter.toJson(writer, value_.executionCompletionDate)
    writer.name("progress")
    progressAdapter.toJson(writer, value_.progress)
    writer.name("details")
    detailsAdapter.toJson(writer, value_.details)
    writer.name("isPartialPaymentAvailable")
    booleanAdapter.toJson(writer, value_.isPartialPaymentAvailable)
    writer.name("minPartialPaymentAmount")
    minPartialPaymentAmountAdapter.toJson(writer, value_.minPartialPaymentAmount)
    writer.name("paymentFlow")
    paymentFlowAdapter.toJson(writer, value_.paymentFlow)
    writer.name("paymentDescription")
    paymentDescriptionAdapter.toJson(writer, value_.paymentDescription)
    writer.name("isPaidByService")
    isPaidByServiceAdapter.toJson(writer, value_.isPaidByService)
    writer.name("group")
    groupAdapter.toJson(writer, value_.group)
    // docName is written although fromJson does not pass it to the constructor, so a round trip
    // restores it only through the assignment after construction.
    writer.name("docName")
    stringAdapter.toJson(writer, value_.docName)
    writer.endObject()
  }
}
