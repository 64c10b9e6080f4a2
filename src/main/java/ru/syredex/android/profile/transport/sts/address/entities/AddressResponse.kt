package ru.syredex.android.profile.transport.sts.address.entities

class AddressResponse
