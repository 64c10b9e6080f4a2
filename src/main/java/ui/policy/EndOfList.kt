package ui.policy

/** Closing marker of a vehicle's policy list, shown as the add-policy card. */
object EndOfList
