package core

/**
 * Tax UINs begin with 182, the budget code of the tax service.
 */
fun hasCode182(uin: String): Boolean = uin.startsWith("182")
