package ru.syredex.android.feed.adapter.items.galmelor

import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget

data class GalmelorPolicyItemVO(val plates: List<GalmelorPolicyItemWidget.Plate>?)
