package ru.syredex.android.feed.widget.banner

import app.validation.FeedWidget

class BannerItemWidget : FeedWidget
