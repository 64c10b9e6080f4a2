package ru.syredex.android.common.network.response

class HasUnpaidTaxesInHiddenInnsResponse
