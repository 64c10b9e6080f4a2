/*
 * Reads and writes Sts objects as JSON through Moshi. It maps the JSON keys in options to Sts
 * properties, several of which have different names: carId to transportId, stsNumber to number,
 * markName to mark, modelName to model and productionYear to year. fromJson reads keys in any
 * order into local variables and records in a bit mask which defaulted constructor parameters were
 * present. It then builds Sts through its primary constructor or through a cached reflective
 * defaults constructor, and afterwards assigns the mutable organization and isPaid properties.
 * toJson writes all fourteen keys in a fixed order using the same per-type adapters.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.serializers.NullToEmptyString as IssueDateQualifier

public class StsJsonAdapter(moshi: Moshi) : JsonAdapter<Sts>() {
  /**
   * The position of each name is the index selectName returns in fromJson, so reordering this list
   * requires renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "carId", "stsNumber",
      "issueDate", "markName", "modelName", "productionYear", "enginePower", "vin", "bodyNumber",
      "is127Error", "organizationId", "organization", "isPaid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  /**
   * Unlike stringAdapter, this one carries the IssueDateQualifier annotation, and it is also used
   * for markName, modelName, vin and bodyNumber when reading and writing.
   */
  private val issueDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(IssueDateQualifier()),
      "issueDate")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "year")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(),
      "enginePower")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is127Error")

  private val longOrNullAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "organizationId")

  private val organizationAdapter: JsonAdapter<Organization?> =
      moshi.adapter(Organization::class.java, emptySet(), "organization")

  /**
   * Caches the reflective constructor so the lookup normally happens once per adapter; volatile
   * makes a value stored by one thread visible to others, and concurrent first calls may each look
   * it up and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<Sts>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Sts").append(')')
    }

  override fun fromJson(reader: JsonReader): Sts {
    reader.beginObject()
    var id: Long? = null
    var carId: Long? = null
    var number: String? = null
    var issueDate: String? = null
    var markName: String? = null
    var modelName: String? = null
    var productionYear: Int? = null
    var enginePower: Double? = null
    var vin: String? = null
    var bodyNumber: String? = null
    var is127Error: Boolean? = false
    var organizationId: Long? = null
    var organization: Organization? = null
    var organizationSet: Boolean = false
    var isPaid: Boolean? = null
    // All bits start set, and reading parameter k (3 through 11) clears bit k, so a bit still set
    // tells the defaults constructor to use that parameter's default. Bits 0 to 2 (id, carId,
    // stsNumber) are never cleared because those parameters are required and have no default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          carId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transportId", "carId",
              reader)
        }
        2 -> {
          number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
              "stsNumber", reader)
        }
        3 -> {
          issueDate = issueDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueDate",
              "issueDate", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          markName = issueDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark",
              "markName", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          modelName = issueDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
              "modelName", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          productionYear = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          enginePower = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          vin = issueDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          bodyNumber = issueDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bodyNumber",
              "bodyNumber", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          is127Error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is127Error",
              "is127Error", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          organizationId = longOrNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          organization = organizationAdapter.fromJson(reader)
          organizationSet = true
        }
        13 -> {
          isPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaid", "isPaid",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localError: Sts
    // Equals 0xfffff007 only when all nine defaulted keys 3 through 11 were read, so the !! casts
    // cannot fail. Example: if productionYear is absent, bit 6 (0x40) stays set, mask0 is
    // 0xfffff047 and the reflective path runs instead.
    if (mask0 == 0xfffff007.toInt()) {
      localError = Sts(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          transportId = carId ?: throw Util.missingProperty("transportId", "carId", reader),
          number = number ?: throw Util.missingProperty("number", "stsNumber", reader),
          issueDate = issueDate!!,
          mark = markName!!,
          model = modelName!!,
          year = productionYear,
          enginePower = enginePower,
          vin = vin!!,
          bodyNumber = bodyNumber!!,
          is127Error = is127Error!!,
          organizationId = organizationId
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructorRef: Constructor<Sts>? = this.constructorRef
      if (localConstructorRef == null) {
        // This signature matches the Kotlin synthetic defaults constructor: the twelve declared
        // parameters, then the int mask, then the marker, which is passed as null below.
        localConstructorRef = Sts::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Double::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // id, carId and number still throw if missing, while other nulls are passed through and
      // replaced by the Sts defaults wherever their mask bit is still set.
      localError = localConstructorRef.newInstance(
              id ?: throw Util.missingProperty("id", "id", reader),
              carId ?: throw Util.missingProperty("transportId", "carId", reader),
              number ?: throw Util.missingProperty("number", "stsNumber", reader),
              issueDate,
              markName,
              modelName,
              productionYear,
              enginePower,
              vin,
              bodyNumber,
              is127Error,
              organizationId,
              mask0,
              null
      )
    }
    // organization is not a constructor parameter, and organizationSet separates an explicit JSON
    // null, which is assigned, from an absent key, which keeps the value Sts was built with.
    if (organizationSet) {
      localError.organization = organization
    }
    // isPaid can only be null here when the key was absent, because a JSON null already threw
    // above, so absence leaves the Sts value unchanged.
    if (isPaid != null) {
      localError.isPaid = isPaid
    }
    return localError
  }


  /**
   * Writes every key even when its value is null, and uses the JSON names from options rather than
   * the Sts property names, so the output reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: Sts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("carId")
    longAdapter.toJson(writer, value_.transportId)
    writer.name("stsNumber")
    stringAdapter.toJson(writer, value_.number)
    writer.name("issueDate")
    issueDateAdapter.toJson(writer, value_.issueDate)
    writer.name("markName")
    issueDateAdapter.toJson(writer, value_.mark)
    writer.name("modelName")
    issueDateAdapter.toJson(writer, value_.model)
    writer.name("productionYear")
    intAdapter.toJson(writer, value_.year)
    writer.name("enginePower")
    doubleAdapter.toJson(writer, value_.enginePower)
    writer.name("vin")
    issueDateAdapter.toJson(writer, value_.vin)
    writer.name("bodyNumber")
    issueDateAdapter.toJson(writer, value_.bodyNumber)
    writer.name("is127Error")
    booleanAdapter.toJson(writer, value_.is127Error)
    writer.name("organizationId")
    longOrNullAdapter.toJson(writer, value_.organizationId)
    writer.name("organization")
    organizationAdapter.toJson(writer, value_.organization)
    writer.name("isPaid")
    booleanAdapter.toJson(writer, value_.isPaid)
    writer.endObject()
  }
}
