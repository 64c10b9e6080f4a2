/*
 * Stand-in for Yandex MapKit runtime's ImageProvider (com.yandex.android:maps.mobile, not served
 * here): names the drawable resource an icon comes from.
 */
package com.yandex.runtime.image

import android.content.Context

class ImageProvider private constructor(val resourceId: Int) {

    companion object {
        @JvmStatic
        fun fromResource(context: Context?, resourceId: Int): ImageProvider = ImageProvider(resourceId)
    }
}
