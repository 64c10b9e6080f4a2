/*
 * Predicate that is true for GalmelorPolicyItem or BannerItem instances and false for everything
 * else.
 */
package ru.syredex.android.feed

import app.banner.BannerItemVO as BannerItem
import galmelor.policy2.GalmelorPolicyItemVO as GalmelorPolicyItem

private object FinesOrActionFilter : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is GalmelorPolicyItem || it is BannerItem
}
