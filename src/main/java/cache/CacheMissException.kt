package cache

/** Nothing is stored locally for the requested entity. */
class CacheMissException(message: String) : Exception(message)
