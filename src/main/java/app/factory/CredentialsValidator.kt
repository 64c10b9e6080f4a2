/*
 * Validates name, patronymic and surname fields keyed by view id and gives each field an error
 * message, where an empty string means valid. validate runs validateField on each entry and always
 * hands the full error map to the caller. It then either calls onSuccess or logs an analytics
 * event showing which fields failed.
 */
package app.factory

import android.content.Context
import analytics.AnalyticsManager
import ru.syredex.android.R

internal class CredentialsValidator(
  private val context: Context,
  private val analyticsManager: AnalyticsManager
) {
  /**
   * Any id other than the three fields throws, here and in the other lookups.
   */
  private fun getFieldName(id: Int): String = when (id) {
    R.id.tilName -> NAME
    R.id.tilPatronymic -> PATRONYMIC
    R.id.tilSurname -> SURNAME
    else -> throw IllegalArgumentException("Unknown view id")
  }

  private fun getRequiredMessage(id: Int): String {
    return context.getString(
      when (id) {
        R.id.tilName -> R.string.error_empty_name
        // Patronymic has no required message and a minimum length of 0, so it never produces an
        // error.
        R.id.tilPatronymic -> return ""
        R.id.tilSurname -> R.string.error_empty_surname
        else -> throw IllegalArgumentException("Unknown view id")
      }
    )
  }

  private fun getMinLength(id: Int): Int = when (id) {
    R.id.tilName -> 2
    R.id.tilPatronymic -> 0
    R.id.tilSurname -> 2
    else -> throw IllegalArgumentException("Unknown view id")
  }

  private fun getTooShortMessage(id: Int): String {
    return context.getString(
      when (id) {
        R.id.tilName -> R.string.error_too_short_name
        R.id.tilPatronymic -> return ""
        R.id.tilSurname -> R.string.error_too_short_name
        else -> throw IllegalArgumentException("Unknown view id")
      }
    )
  }

  private fun validateField(id: Int, value: String, required: Boolean): String {
    return when {
      // Empty is checked first, so with required false an empty field passes while a one-letter
      // name still fails: "A" has length 1 < 2 and gets the too-short message.
      value.isEmpty() -> when {
        required -> getRequiredMessage(id)
        else -> ""
      }
      value.length < getMinLength(id) -> getTooShortMessage(id)
      else -> ""
    }
  }

  /**
   * @param fields Field values by view id
   * @param errorMessageRes Message reported to analytics when at least one of the fields is invalid
   * @param onValidationResult Called with the validation error of every field
   * @param onSuccess Called when all fields are valid
   * @param required Whether an empty field is an error
   */
  fun validate(
    fields: Map<Int, String>,
    errorMessageRes: Int,
    onValidationResult: (Map<Int, String>) -> Unit,
    onSuccess: () -> Unit,
    required: Boolean = true
  ) {
    val fieldErrors = fields
      .mapValues { (id, value) -> validateField(id, value, required) }

    // Called before the outcome branch, so the caller also gets the cleared errors on success.
    onValidationResult(fieldErrors)

    if (fieldErrors.any { it.value.isNotEmpty() }) {
      logValidationError(fieldErrors, errorMessageRes)
    } else {
      onSuccess()
    }
  }

  private fun logValidationError(validationResult: Map<Int, String>, messageRes: Int) {
    val params = validationResult
      .map { (id, errorMessage) -> getFieldName(id) to errorMessage.isEmpty() }
      .toMap<String, Any>()
      .toMutableMap()
      .apply {
        put(context.getString(R.string.event_param_error), context.getString(messageRes))
      }

    analyticsManager.logEvent(R.string.event_security_validation, params)
  }

  private companion object {
    const val NAME = "name"
    const val PATRONYMIC = "patronymic"
    const val SURNAME = "surname"
  }
}
