/*
 * Moshi qualifier matching the @AnyString methods of AnyStringAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class AnyString
