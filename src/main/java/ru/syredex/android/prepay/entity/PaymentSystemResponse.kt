/*
 * Declares an empty response type without any fields or methods.
 */
package ru.syredex.android.prepay.entity

class PaymentSystemResponse
