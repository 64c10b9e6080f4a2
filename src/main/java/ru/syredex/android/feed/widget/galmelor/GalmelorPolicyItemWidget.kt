package ru.syredex.android.feed.widget.galmelor

import app.validation.FeedWidget

class GalmelorPolicyItemWidget : FeedWidget
