package descriptions

/** A line of explanatory text in a payment result list. */
class DescriptionItem(val text: String)
