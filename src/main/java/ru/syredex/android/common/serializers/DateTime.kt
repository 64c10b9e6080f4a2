/*
 * Moshi qualifier matching the Long date methods of DateTimeAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class DateTime
