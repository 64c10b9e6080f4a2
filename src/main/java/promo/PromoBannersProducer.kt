/*
 * Starts and stops promo banner loading and takes a clicked banner item with a Bundle.
 */
package promo

import android.os.Bundle

interface PromoBannersProducer {

    fun load()

    fun stop()

    fun onBannerClick(item: Any, bundle: Bundle)
}
