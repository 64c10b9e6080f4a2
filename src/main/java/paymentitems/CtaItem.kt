package paymentitems

/** A call-to-action placeholder shown while the real ones load. */
class CtaItem
