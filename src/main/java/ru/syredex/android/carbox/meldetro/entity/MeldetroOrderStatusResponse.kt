package ru.syredex.android.carbox.meldetro.entity

class MeldetroOrderStatusResponse
