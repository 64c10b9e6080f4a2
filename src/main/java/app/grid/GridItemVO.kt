/*
 * Display data for one grid cell; a null color leaves that color unchanged when bound.
 */
package app.grid

import viewobject.CardIdentity
import viewobject.ViewObject

data class GridItemVO(
    val title: String,
    val textColor: Int?,
    val image: String?,
    val imageColor: Int?,
    val action: String,
    override val event: String?
) : ViewObject, CardIdentity
