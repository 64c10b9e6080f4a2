package ru.syredex.android.feed.widget.banner.image

import app.validation.FeedWidget

class BannerImageItemWidget : FeedWidget
