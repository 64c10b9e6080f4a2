package ru.syredex.android.feed.widget.info.horizontal

import app.validation.FeedWidget

class InfoHorizontalItemLoaderWidget : FeedWidget
