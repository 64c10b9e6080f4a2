/*
 * Stand-in for the RuStore SDK's error when the store app is missing (ru.rustore.sdk:core, not served here).
 */
package ru.rustore.sdk.core.exception

class RuStoreNotInstalledException : RuntimeException("RuStore is not installed")
