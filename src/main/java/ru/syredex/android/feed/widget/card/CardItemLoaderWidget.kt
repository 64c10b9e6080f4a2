package ru.syredex.android.feed.widget.card

import app.validation.FeedWidget

class CardItemLoaderWidget : FeedWidget
