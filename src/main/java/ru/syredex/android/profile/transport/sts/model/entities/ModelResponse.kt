package ru.syredex.android.profile.transport.sts.model.entities

class ModelResponse
