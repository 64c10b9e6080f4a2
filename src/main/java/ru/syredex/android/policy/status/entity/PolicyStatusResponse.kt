package ru.syredex.android.policy.status.entity

class PolicyStatusResponse
