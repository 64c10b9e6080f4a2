/*
 * Stand-in for Yandex MapKit runtime's ViewProvider (com.yandex.android:maps.mobile, not served
 * here): holds the view a placemark shows.
 */
package com.yandex.runtime.ui_view

import android.view.View

class ViewProvider(val view: View)
