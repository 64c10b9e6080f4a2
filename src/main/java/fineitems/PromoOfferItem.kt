package fineitems

import finesdata.FinesData

/** The promo shown in place of an offer when everything is paid. */
data class PromoOfferItem(val offerData: FinesData.OfferData?)
