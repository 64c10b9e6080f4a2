/*
 * Launches a caller-built Intent unchanged and hands back the raw result code and data as an
 * ActivityResult, so no dedicated contract is needed.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract as ResultContract

/**
 * Контракт-пустышка: запускает переданный [Intent] и возвращает [ActivityResult]
 */
class PassThroughContract : ResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent) = input

    /**
     * Nothing is filtered: cancelled or failed result codes pass through as they are.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object

}
