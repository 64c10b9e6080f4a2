/*
 * Holds a stored response string for a banner screen and space pair, together with a timestamp.
 * The nested converters map Screen and Space to and from their string values with fromValue and
 * value.
 */
package app.screen.response

import placement.BannerPlacement

class ScreenSpaceResponse(
    val screen: BannerPlacement.Screen,
    val space: BannerPlacement.Space,
    val response: String,
    val timestamp: Long
) {
    companion object
    class ScreenConverter {
        fun fromValue(value: String) = BannerPlacement.Screen.fromValue(value)
        fun toValue(screen: BannerPlacement.Screen) = screen.value
    }
    class SpaceConverter {
        fun fromValue(value: String) = BannerPlacement.Space.fromValue(value)
        fun toValue(space: BannerPlacement.Space) = space.value
    }
}
