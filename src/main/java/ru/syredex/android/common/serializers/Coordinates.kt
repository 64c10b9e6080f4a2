/*
 * Moshi qualifier matching the LatLng methods of CoordinatesAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class Coordinates
