package ru.syredex.android.fines.details.entity

class FinePhotosResponse
