package ru.syredex.android.feed.widget.info

import app.validation.FeedWidget

class InfoItemAddWidget : FeedWidget
