package ru.syredex.android.main.popup.v2.item.content

import popupcontent.PopupContent

class SimplePopupContent : PopupContent()
