package ru.syredex.android.galmelor.policy.add

class AddGalmelorPolicyRequest
