/*
 * Moshi qualifier matching the String methods of NullToEmptyStringAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class NullToEmptyString
