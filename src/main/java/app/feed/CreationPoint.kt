package app.feed

enum class CreationPoint(val value: String)
