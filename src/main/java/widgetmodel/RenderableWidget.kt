package widgetmodel

import app.validation.FeedWidget

/** A feed widget that is shown as a cell; [toVO] gives the item the feed adapter binds. */
interface RenderableWidget : FeedWidget {
    fun toVO(): Any
}
