package ru.syredex.android.feed.widget.base

import app.ui.ColorUtils
import app.validation.FeedWidget
import viewobject.ViewObject
import widgetmodel.RenderableWidget

/** The cells of a block's child widgets; children that draw nothing are left out. */
internal fun List<FeedWidget>?.toViewObjects(): List<ViewObject> =
    orEmpty().filterIsInstance<RenderableWidget>().map { it.toVO() }.filterIsInstance<ViewObject>()

internal fun String?.toColor(): Int? = ColorUtils.parseColor(this)
