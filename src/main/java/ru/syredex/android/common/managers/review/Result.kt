/*
 * Outcomes of the app-review flow: either a review was requested for a given trigger, or nothing
 * was shown.
 */
package ru.syredex.android.common.managers.review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Представляет собой результат действия сценария "оценки приложения"
 */
sealed class Result {

    @Parcelize
    data class ReviewSuccess(val info: ReviewManager2.ReviewTrigger) : Parcelable, Result()

    /**
     *  Запрос не был отправлен
     */
    object NotShown : Result()
}
