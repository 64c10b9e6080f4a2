package widgets

/** A server-driven widget row; a click on it carries the widget's action under "widget_action". */
interface WidgetItem
