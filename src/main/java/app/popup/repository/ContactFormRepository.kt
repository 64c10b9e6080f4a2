/*
 * Decides whether the feed contact form should be offered and records that it was shown. The
 * checks run in order: feature flag, then a stored preference, then the backend, and either of the
 * first two returns false without a network call. Once markContactFormShown has stored the flag,
 * later checks stop at the preference and never reach the backend.
 */
package app.popup.repository

import api.BackendApi
import coroutine.CoroutineDispatcherProvider
import features.FeatureManager
import managers.PreferencesManager
import app.ui.ignoreError
import kotlinx.coroutines.withContext
import util.result.Result2
import util.result.map
import util.result.recover

class ContactFormRepository(
    private val api: BackendApi,
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

    suspend fun shouldShowContactForm(): Result2<Exception, Boolean> {
        if (!isContactFormFeatureEnabled()) return Result2.Success(false)
        if (isContactFormShown()) return Result2.Success(false)

        // Backend errors do not reach the caller as a failure: recover passes the exception to
        // ignoreError and replaces it with false, so the form is simply not shown.
        return api
            .getIsForceShowContactForm()
            .map { response -> response.result }
            .recover { exception ->
                ignoreError(exception)
                false
            }
    }

    suspend fun markContactFormShown() {
        withContext(coroutineDispatcherProvider.ioDispatcher) {
            preferencesManager.putBoolean(PREF_FEED_CONTACT_FORM_SHOWN, true)
        }
    }

    private suspend fun isContactFormFeatureEnabled(): Boolean =
        withContext(coroutineDispatcherProvider.ioDispatcher) {
            featureManager.isEnabled(FEATURE_FEED_CONTACT_FORM)
        }

    private suspend fun isContactFormShown(): Boolean =
        withContext(coroutineDispatcherProvider.ioDispatcher) {
            // The default of false means a preference that was never written reads as not yet
            // shown.
            preferencesManager.getBoolean(PREF_FEED_CONTACT_FORM_SHOWN, false)
        }

    companion object {
        private const val FEATURE_FEED_CONTACT_FORM = 455
        private const val PREF_FEED_CONTACT_FORM_SHOWN = "pref_feed_contact_form_shown"
    }
}
