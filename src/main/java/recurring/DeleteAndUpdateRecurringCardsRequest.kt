package recurring

object DeleteAndUpdateRecurringCardsRequest {

    /**
     * [cardId] is the card's transaction id; [cardCode] names its payment system.
     */
    data class Params(val cardId: String, val cardCode: String)
}
