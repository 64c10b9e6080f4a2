package ru.syredex.android.main.popup.item

sealed class BasePopupItem {
    abstract val showOrder: Int
}
