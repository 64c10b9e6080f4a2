/*
 * Moshi qualifier matching the @AnyBoolean methods of AnyBooleanAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class AnyBoolean
