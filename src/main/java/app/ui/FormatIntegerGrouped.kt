package app.ui

import java.text.NumberFormat
import java.util.Locale

/** Whole number with thousands grouped the Russian way, e.g. 12345 -> "12 345". */
fun Number.formatIntegerGrouped(): String =
    NumberFormat.getIntegerInstance(Locale("ru", "RU")).apply { isGroupingUsed = true }.format(toLong())
