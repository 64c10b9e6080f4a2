/*
 * Drives a bottom sheet where the user picks a document kind to add. On first attach it sets a
 * view's visibility from feature flag 212. If its arguments carry a nonzero "type", it also logs
 * an analytics event. A button tap is mapped to a ProfilePresenter.AddingResult, which is returned
 * to the view in a bundle when it closes. setArguments must run before the view first attaches,
 * because the type is read from the lateinit arguments then.
 */
package ru.syredex.android.profile.top.bottomadding

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import bottomaddingview.ProfileBottomAddingView
import features.FeatureManager
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.top.ProfilePresenter

class ProfileBottomAddingPresenter(
    private val context: Context,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<ProfileBottomAddingView>() {

    /**
     * Reading this before setArguments throws UninitializedPropertyAccessException, which happens
     * on first attach when nothing was set.
     */
    private lateinit var arguments: Bundle

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    fun sendAddingResult(buttonId: Int) {
        val resultType = buttonId.toAddingResult()
        val result = bundleOf("arg_bottom_adding_result" to resultType)
        viewState.closeWithResult(result)
    }

    /**
     * Only the six add-button ids map to a result; any other id throws IllegalArgumentException,
     * so a new button needs its own branch here.
     */
    private fun Int.toAddingResult(): ProfilePresenter.AddingResult {
        return when (this) {
            R.id.button_add_passport -> ProfilePresenter.AddingResult.PASSPORT
            R.id.button_add_snils -> ProfilePresenter.AddingResult.SNILS
            R.id.button_add_dl -> ProfilePresenter.AddingResult.DL
            R.id.button_add_transport -> ProfilePresenter.AddingResult.TRANSPORT
            R.id.button_add_organization -> ProfilePresenter.AddingResult.ORGANIZATION
            R.id.button_add_inn -> ProfilePresenter.AddingResult.INN
            else -> throw IllegalArgumentException()
        }
    }

    override fun onFirstViewAttach() {
        applyFeatureVisibility()
        showTypeMessage()
    }

    private fun applyFeatureVisibility() {
        // The view gets true only while flag 212 is off.
        viewState.setFeatureVisible(!featureManager.isEnabled(212))
    }

    private fun showTypeMessage() {
        val messageType = arguments.getInt("type")

        // getInt returns 0 for a missing key, so 0 means no type was given. Any other value is
        // resolved as a string resource, and its text becomes the value of the event attribute.
        if (messageType != 0) {
            val data   = mapOf(
                context.getString(R.string.ca_profile_bottom_adding_event_attr) to
                    context.getString(messageType)
            )
            analyticsManager.logEvent(
                R.string.ca_profile_bottom_adding_event,
                data
            )
        }
    }
}
