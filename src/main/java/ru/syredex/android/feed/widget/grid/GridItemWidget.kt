package ru.syredex.android.feed.widget.grid

import app.validation.FeedWidget

class GridItemWidget : FeedWidget
