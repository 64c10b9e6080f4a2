package ru.syredex.android.autopayment.entity

class AutoPaymentRegistrationResponse
