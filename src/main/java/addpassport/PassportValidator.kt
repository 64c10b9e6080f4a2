package addpassport

import analytics.AnalyticsManager
import android.content.Context
import androidx.annotation.StringRes
import ru.syredex.android.R

/**
 * Checks the passport form fields keyed by view id: every field is required. The error map always
 * goes to onFieldError (an empty text means valid); onValid runs only when no field failed,
 * otherwise the failure is logged under analyticsEventId.
 */
class PassportValidator(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
) {

    fun validate(
        fields: Map<Int, String>,
        @StringRes analyticsEventId: Int,
        onFieldError: (Map<Int, String>) -> Unit,
        onValid: () -> Unit,
    ) {
        val errors = fields.mapValues { (_, value) ->
            if (value.isBlank()) context.getString(R.string.passport_field_required_error) else ""
        }
        onFieldError(errors)
        if (errors.values.all { it.isEmpty() }) {
            onValid()
        } else {
            analyticsManager.logEvent(
                analyticsEventId,
                mapOf(context.getString(R.string.event_param_error) to context.getString(R.string.passport_field_required_error))
            )
        }
    }
}
