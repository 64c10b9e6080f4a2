package app.banner

/** A banner row still being prepared. */
object PlaceholderItem
