/*
 * Converts between a JSON object and a Passport using Moshi. fromJson matches each key against a
 * fixed list of names and reads its value with a per-type adapter. A bit mask records whether the
 * optional passportName key was seen. If it was, the regular constructor is called; otherwise a
 * cached reflective constructor is used so that Passport supplies its own displayName. toJson
 * always writes all eight keys in one fixed order.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.serializers.DateTime as Birthday

class PassportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Passport>() {

  /**
   * selectName returns a position in this list, so the when branches 0 to 7 must keep this order;
   * the key passportName feeds the displayName property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "profileDocumentId",
      "surname",
      "name",
      "patronymic",
      "birthday",
      "number",
      "passportName")

  /**
   * One Long adapter serves both id and profileDocumentId; the last argument only names the
   * property in error messages.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "surname")

  /**
   * This adapter is looked up with the Birthday qualifier, so birthday is read and written by
   * whatever adapter Moshi holds for that qualifier, not by the plain Long one.
   */
  private val birthdayAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      setOf(Birthday()), "birthday")

  private val passportNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  /**
   * Filled by the first fromJson call that lacks passportName and reused afterwards; two threads
   * racing on that first call may each look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Passport>? = null

  override fun fromJson(reader: JsonReader): Passport {
    // All bits start set; bit 7 stands for the eighth constructor parameter, displayName, and
    // stays set until passportName is read.
    var mask0 = -1
    var id: Long? = null
    var profileDocumentId: Long? = null
    var surname: String? = null
    var name: String? = null
    var patronymic: String? = null
    var birthday: Long? = null
    var number: String? = null
    var displayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null in any field except
      // passportName throws.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> profileDocumentId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileDocumentId", "profileDocumentId",
            reader)
        2 -> surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname",
            "surname", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        4 -> patronymic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patronymic",
            "patronymic", reader)
        5 -> birthday = birthdayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
            "birthday", reader)
        6 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
            "number", reader)
        7 -> {
          // Unlike the other fields, a JSON null here is kept and passed on as a null displayName.
          displayName = passportNameAdapter.fromJson(reader)
          // Clear the bit of the defaulted "displayName" parameter
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown keys and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every parameter with a default value was read, so the primary constructor can be used
    if (mask0 == 0xffffff7f.toInt()) {
      // This branch runs when passportName was present: -1 and 0xffffff7f gives 0xffffff7f. Any
      // missing required key still throws missingProperty, which names that key.
      return Passport(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          profileDocumentId = profileDocumentId ?: throw Util.missingProperty("profileDocumentId",
              "profileDocumentId", reader),
          surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          patronymic = patronymic ?: throw Util.missingProperty("patronymic", "patronymic", reader),
          birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
          number = number ?: throw Util.missingProperty("number", "number", reader),
          displayName = displayName
      )
    }
    // Otherwise go through the synthetic constructor so the Kotlin default values are applied
    val localConstructor: Constructor<Passport> = this.constructorRef
        ?: Passport::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // With mask0 still -1, the set bit 7 makes the constructor use Passport's default for
    // displayName, so the null passed in that slot never reaches the object; the final null fills
    // the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        profileDocumentId ?: throw Util.missingProperty("profileDocumentId",
            "profileDocumentId", reader),
        surname ?: throw Util.missingProperty("surname", "surname", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        patronymic ?: throw Util.missingProperty("patronymic", "patronymic", reader),
        birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
        number ?: throw Util.missingProperty("number", "number", reader),
        displayName,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Passport?) {
    // Null is refused here; a caller that must write null wraps this adapter with nullSafe, as the
    // message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    with(writer) {
      beginObject()
      name("id")
      idAdapter.toJson(this, value_.id)
      name("profileDocumentId")
      idAdapter.toJson(this, value_.profileDocumentId)
      name("surname")
      stringAdapter.toJson(this, value_.surname)
      name("name")
      stringAdapter.toJson(this, value_.name)
      name("patronymic")
      stringAdapter.toJson(this, value_.patronymic)
      name("birthday")
      birthdayAdapter.toJson(this, value_.birthday)
      name("number")
      stringAdapter.toJson(this, value_.number)
      // Written under passportName, so fromJson on this output takes the primary constructor path.
      name("passportName")
      passportNameAdapter.toJson(this, value_.displayName)
      endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(Passport)"
}
