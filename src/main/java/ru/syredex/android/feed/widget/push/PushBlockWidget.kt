package ru.syredex.android.feed.widget.push

import app.validation.FeedWidget

class PushBlockWidget : FeedWidget
