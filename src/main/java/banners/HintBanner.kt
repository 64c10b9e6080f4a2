/*
 * A banner model that holds only a title string.
 */
package banners

class HintBanner(val title: String)
