package app.banner

import androidx.annotation.ColorInt
import viewobject.CardIdentity

/** An advertising banner: its image, label and erid line, and the value its analytics carry. */
data class AdBannerItem(
    val imageUrl: String?,
    val label: String?,
    val erid: String?,
    @ColorInt val eridColor: Int?,
    val analyticsValue: String?,
    val isAdvertisement: Boolean,
    override val event: String?
) : CardIdentity
