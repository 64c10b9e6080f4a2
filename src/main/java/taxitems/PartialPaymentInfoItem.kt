/*
 * Field-less marker class; instances differ by identity only, not being a data class.
 */
package taxitems

class PartialPaymentInfoItem
