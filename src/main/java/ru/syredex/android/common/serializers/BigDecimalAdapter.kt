package ru.syredex.android.common.serializers

import java.math.BigDecimal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * JsonAdapter для типа {@link BigDecimal}. Сериализует конвертируя из/в {@link String}.
 */
object BigDecimalAdapter {

	/**
	 * Text that is not a number throws NumberFormatException.
	 */
	@FromJson
	fun fromJson(string: String): BigDecimal = BigDecimal(string)

	@ToJson
	fun toJson(value: BigDecimal): String = value.toString()

}
