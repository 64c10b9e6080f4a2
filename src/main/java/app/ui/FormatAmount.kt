package app.ui

import app.format.StringProvider

fun Long.formatAmount(stringProvider: StringProvider): String = stringProvider.toAmount(this, false)
