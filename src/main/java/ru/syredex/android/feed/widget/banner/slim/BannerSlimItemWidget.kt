/*
 * Empty FeedWidget class; it has no fields and no toVO itself.
 */
package ru.syredex.android.feed.widget.banner.slim

import app.validation.FeedWidget

class BannerSlimItemWidget : FeedWidget
