package taxitems

data class FilterToggleItem(val expanded: Boolean)
