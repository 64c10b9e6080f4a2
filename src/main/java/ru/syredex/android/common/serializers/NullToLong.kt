/*
 * Moshi qualifier matching the Long methods of NullToLongAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class NullToLong
