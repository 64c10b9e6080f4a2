package api

import java.io.IOException

/**
 * A request that reached the server but brought back no usable data.
 */
class NetworkError : IOException()
