/*
 * FeedWidget with no fields or body; it declares no toVO of its own.
 */
package ru.syredex.android.feed.widget

import app.validation.FeedWidget

class EmptyWidget : FeedWidget
