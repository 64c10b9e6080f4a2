package ru.syredex.android.autopayment.entity

class AutoPaymentsGetResponse
