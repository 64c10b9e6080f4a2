/*
 * FeedWidget class without fields, body or a toVO of its own.
 */
package ru.syredex.android.feed.widget.banner.adfox

import app.validation.FeedWidget

class BannerYandexItemWidget : FeedWidget
