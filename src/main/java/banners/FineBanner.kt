package banners

/** Offers auto-payment of fines on the payment success screen. */
class FineBanner(val title: String)
