/*
 * Display data for one transport row; hasGrz selects which subtitle view shows subtitle.
 */
package app.viewholders

import androidx.annotation.DrawableRes

data class TransportVO(
    val id: Long,
    @DrawableRes val icon: Int,
    val title: String,
    val subtitle: String,
    val hasGrz: Boolean,
    val errorMessage: String?
)
