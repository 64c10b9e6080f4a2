package app.popup.item

import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget.Plate

/** A licence plate chip of the galmelor policy widget; [selected] marks the plate whose content is shown. */
data class CustomPopupItem(val plate: Plate, val selected: Boolean = false)
