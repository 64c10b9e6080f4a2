package ru.syredex.android.feed.widget.carousel

import app.validation.FeedWidget

class CarouselBlockWidget : FeedWidget
