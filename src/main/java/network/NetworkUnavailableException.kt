package network

import java.io.IOException

/**
 * The device has no network connection, so the request was not sent.
 */
class NetworkUnavailableException : IOException()
