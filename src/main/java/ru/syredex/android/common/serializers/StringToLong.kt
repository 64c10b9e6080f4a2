/*
 * Moshi qualifier matching the Long methods of StringToLongAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class StringToLong
