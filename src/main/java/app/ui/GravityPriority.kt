package app.ui

enum class GravityPriority {
    TOP,
    BOTTOM
}
