/*
 * Decides whether to ask the user for an app review and, if so, hands off to the subclass's
 * launchReview. requestReview first checks a feature flag and two stored preferences on the
 * provided dispatcher, then runs a per-trigger check against database counts. requestReview never
 * writes the stored date or the opt-out flag itself. Only markDialogShown and markNeverShowAgain
 * do, so callers must invoke them for the 30-day and never-again gates to take effect.
 */
package ru.syredex.android.common.managers.review

import features.FeatureManager
import managers.PreferencesManager
import coroutine.CoroutineDispatcherProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.syredex.android.common.database.Database
import util.result.Result2

abstract class ReviewManager2(
    private val database: Database,
    private val featureManager: FeatureManager,
    private val preferencesManager: PreferencesManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    enum class ReviewTrigger {
        WIDGETS, FINES, TAXES
    }

    /**
     * Запускает диалог запроса оценки приложения
     * Действие осуществляется если:
     *   - В феатурах разрешено показывать запросы оценки приложения
     *   - Пользователь не отказался от показа навсегда
     *   - С последнего показа прошло больше 30 дней
     */
    suspend fun requestReview(trigger: ReviewTrigger): Result2<Exception, Result> {
        val featureEnabled = withContext(coroutineDispatcherProvider.ioDispatcher) {
            featureManager.isEnabled(451)
        }
        val needToShowDialog = withContext(coroutineDispatcherProvider.ioDispatcher) {
            val neverShowReviewAgain = preferencesManager.getBoolean(KEY_NEVER_SHOW_REVIEW_AGAIN)
            // toDays truncates, so 30 days and 23 hours counts as 30 and fails the strict > 30
            // check, while 31 days passes.
            val daysSinceLastDialogShown = TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - preferencesManager.getLong(KEY_REVIEW_DIALOG_DATE_SHOWN)
            )
            val canShowBecauseOfDate = daysSinceLastDialogShown > 30
            !neverShowReviewAgain && canShowBecauseOfDate
        }

        // Any failed gate returns Success(NotShown) rather than an error, so callers can't tell
        // which gate blocked the dialog.
        if (!featureEnabled || !needToShowDialog) return Result2.Success(Result.NotShown)
        return when (trigger) {
            ReviewTrigger.WIDGETS -> launchReview(ReviewTrigger.WIDGETS)
            ReviewTrigger.FINES -> checkFines()
            ReviewTrigger.TAXES -> checkTaxes()
        }
    }

    /**
     * Выполняет запрос оценки из указанного источника
     */
    abstract suspend fun launchReview(source: ReviewTrigger): Result2<Exception, Result>

    fun markDialogShown() {
        preferencesManager.putLong(KEY_REVIEW_DIALOG_DATE_SHOWN, System.currentTimeMillis())
    }

    fun markNeverShowAgain() {
        preferencesManager.putBoolean(KEY_NEVER_SHOW_REVIEW_AGAIN, true)
    }

    private suspend fun checkFines(): Result2<Exception, Result> = coroutineScope {
        // Both counts run concurrently as children of coroutineScope. If either query throws, the
        // other is cancelled and the exception propagates.
        val badFineCount = async {
            database.fineDao().getFineCount()
        }
        val badTaxCount = async {
            database.taxDao().count()
        }
        val badItemsCount = badFineCount.await() + badTaxCount.await()

        // A review is requested only when the two counts add up to at least one.
        if (badItemsCount <= 0) {
            Result2.Success(Result.NotShown)
        } else {
            launchReview(ReviewTrigger.FINES)
        }
    }

    private suspend fun checkTaxes(): Result2<Exception, Result> {
        // The TAXES trigger is gated by the widgetDao count alone, and zero rows gives NotShown.
        val tryCount = database.widgetDao().count()
        return if (tryCount <= 0) {
            Result2.Success(Result.NotShown)
        } else {
            launchReview(ReviewTrigger.TAXES)
        }
    }

    companion object {
        private const val KEY_REVIEW_DIALOG_DATE_SHOWN = "pref_review_dialog_date_shown"
        private const val KEY_NEVER_SHOW_REVIEW_AGAIN = "pref_review_never_show_again"
    }
}
