package ru.syredex.android.prepay

import android.os.Bundle

import kotlin.jvm.functions.Function0

//region DismissNotificationAction
internal class DismissNotificationAction(
    extras: Bundle,
    presenter: PrepayPresenter,
) : Function0<Unit> {

    private val extras: Bundle = extras
    private val presenter: PrepayPresenter = presenter

    // Falls back to -1 when the extras carry no additional data bundle.
    fun dismissNotification() {
        // A present bundle without the id key yields 0 from getInt, not -1.
        this.presenter.getNotificationHandler().cancel(((this.extras.getBundle("extra_additional_data")?.getInt("EXTRA_NOTIFICATION_ID")) ?: -1))
        return
    }

    /**
     * Lets this action be passed wherever a no-argument callback is expected.
     */
    override fun invoke() {
        this.dismissNotification()
    }
}
//endregion
