package ru.syredex.android.feed.widget.info

import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalItemAddWidget

/** A row of an info block: the JSON and the row of a horizontal block's add item. */
typealias InfoItemAddWidget = InfoHorizontalItemAddWidget
