package taxutils

import analytics.AnalyticsManager
import app.format.StringProvider
import app.navigation.ScreenNavigator
import ru.syredex.android.R

/** Tax help is the overview of the tax documents. */
fun ScreenNavigator.openTaxHelp() = documentRouter.openTaxDocsOverview()

fun AnalyticsManager.logTaxHelpClick(stringProvider: StringProvider, source: String) =
    logEvent(R.string.event_click_help, mapOf(stringProvider.getString(R.string.analytics_param_source) to source))
