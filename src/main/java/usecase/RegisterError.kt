/*
 * Failures registration reports: already registered, or an unknown server status.
 */
package usecase

sealed class RegisterError : Exception() {

    object AlreadyRegistered : RegisterError()

    object Invalid : RegisterError()
}
