/*
 * Drives a bottom-sheet popup that can hold a survey. On first attach it reads a Data parcel from
 * the arguments bundle, applies the title and colours to the view, and copies the blocks into the
 * mutable items list that both the view and the survey logic use. Later view callbacks come
 * through handleAction, which either routes a link or changes the checkbox, radio and text items
 * in place. A survey_send link checks every selectable item and either highlights the invalid ones
 * or sends all answers through the use case.
 */
package ru.syredex.android.main.popup

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import extensions.isActionLink
import extensions.log
import extensions.startsWithHttp

import analytics.AnalyticsManager

import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO
import ru.syredex.android.main.popup.adapter.EditTextVO
import ru.syredex.android.main.popup.adapter.RadioBlockVO
import ru.syredex.android.main.popup.adapter.RadioVO
import ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase

import ui.popup.holder.SelectableItem

import views.PopupView

class CustomBottomDialogPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val sendCustomPopupSurveyResultUseCase: SendCustomPopupSurveyResultUseCase
) : BasePresenter<PopupView>() {

    /**
     * Must be assigned before onFirstViewAttach runs, because reading an unset lateinit property
     * throws.
     */
    lateinit var arguments: Bundle

    private var data: CustomBottomDialogFragment.Data? = null
    private val items = mutableListOf<Parcelable>()

    override fun onFirstViewAttach() {
        // Android 13 and later use the typed getParcelable. Older versions use the untyped call
        // with a safe cast, so a parcel of another type gives null and nothing is shown.
        data = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arguments.getParcelable("data", CustomBottomDialogFragment.Data::class.java)

            else ->
                arguments.getParcelable("data") as? CustomBottomDialogFragment.Data
        }

        data?.run {
            viewState.setTitle(title)

            titleColor?.also { colorString ->
                val color = Color.parseColor(colorString)
                viewState.setTitleColor(color)
            }
            textColor?.also { colorString ->
                val color = Color.parseColor(colorString)
                viewState.setTextColor(color)
            }
            backgroundColor?.also { colorString ->
                val color = Color.parseColor(colorString)
                viewState.setBackgroundColor(color)
            }

            // Clearing first keeps a repeated call from doubling the blocks. The view receives
            // this same list, so later in-place edits change what it shows.
            items.clear()
            items.addAll(blocks)

            viewState.setItems(items)

            analyticsManager.logEvent(2132017686, mapOf("popup_id" to id))
        }
    }

    fun onClose() {
        data?.also {
            analyticsManager.logEvent(2132017685, mapOf("popup_id" to it.id))
        }

        viewState.dismiss()
    }

    fun handleAction(action: Int, arguments: Bundle) {
        // Action 0 follows a link, 1 toggles a checkbox, 2 selects a radio and 3 stores typed
        // text. Any other value is ignored.
        when (action) {
            0 -> {
                val link = arguments.getString("action", "")
                // The "event" value only goes to analytics. The "action" value is the link that is
                // routed below.
                val actionLink = arguments.getString("event", "")

                data?.also {
                    analyticsManager.logEvent(
                        2132017684,
                        mapOf(
                            "popup_id" to it.id,
                            "event" to actionLink
                        )
                    )
                }

                when {
                    // The order of checks matters: http links open as URLs before the action-link
                    // test, and any other non-blank text is treated as a deeplink.
                    link.isBlank() -> Unit

                    link.startsWithHttp() ->
                        viewState.openUrl(link)

                    link.isActionLink() ->
                        handleUrl(link)

                    else ->
                        viewState.openDeeplink(link)
                }
            }

            1 -> {
                val blockPos = arguments.getInt("position", -1)
                val radioId = arguments.getInt("id", -1)
                // A -1 means the key was absent, and the event is then dropped. An id that matches
                // no checkbox leaves the block unchanged.
                if (blockPos != -1 && radioId != -1) {
                    val block = (items[blockPos] as CheckBoxBlockVO)
                    val radio = block.checkBoxes.firstOrNull {
                        it.id == radioId
                    }
                    radio?.also {
                        val isChecked = it.isChecked
                        it.isChecked = !isChecked
                    }
                }
            }

            2 -> {
                val blockPos = arguments.getInt("position", -1)
                val radioId = arguments.getInt("id", -1)
                if (blockPos != -1 && radioId != -1) {
                    val block = (items[blockPos] as RadioBlockVO)

                    (block.radios as List<RadioVO>).forEach {
                        // Every radio in the block is rewritten, so only the one with the matching
                        // id stays checked. If no id matches, all of them end up unchecked.
                        it.isChecked = it.id == radioId
                    }
                }
            }

            3 -> {
                val blockPos = arguments.getInt("position", -1)
                val input = arguments.getString("input", null)
                // A null input is ignored, but an empty string is stored and clears the text.
                if (blockPos != -1 && input != null) {
                    val block = (items[blockPos] as EditTextVO)
                    block.text = input
                }
            }
        }
    }

    private fun handleUrl(url: String) {
        val uri = Uri.parse(url)

        // Only the last path segment is read, so a link ending in /close dismisses the popup.
        // Unknown segments do nothing.
        when (uri.lastPathSegment) {

            "close" -> viewState.dismiss()

            "survey_send" -> {
                val checkedIds = getCheckedIndices()
                // Answers are sent only when no item is invalid. Otherwise the invalid items are
                // marked instead.
                if (checkedIds.isEmpty()) {
                    sendSurvey()
                } else {
                    applySelection(checkedIds)
                }
            }
        }
    }

    // Positions of the survey items that are not filled in correctly
    private fun getCheckedIndices(): List<Int> {
        // For example, if items at positions 1 and 3 fail isInvalid, the result is [1, 3].
        return items
            .filter { it is SelectableItem && it.isInvalid() }
            .map { items.indexOf(it) }
    }

    // Highlights the given items and scrolls to the first of them
    private fun applySelection(indices: List<Int>) {
        items.forEachIndexed { index, item ->
            if (item is SelectableItem) {
                // Valid items get false, so error marks left from an earlier attempt are cleared.
                item.showError(index in indices)
            }
        }

        viewState.setItems(items)
        // This is only called with a non-empty list, so first() always has an element.
        viewState.scrollToPosition(indices.first())
        viewState.showMessage(context.getString(2132017496))
    }

    private fun sendSurvey() {
        val result = items
            .filterIsInstance<SelectableItem>()
            .map {
                // Each selectable item builds its own answer from the two resource strings passed
                // in.
                it.toAnswer(
                    context.getString(2132017826),
                    context.getString(2132018179)
                )
            }

        // Nothing is sent when data is null.
        data?.also { data ->
            interact(
                sendCustomPopupSurveyResultUseCase,
                SendCustomPopupSurveyResultUseCase.SurveyResult(data.id, result)
            ) {
                onStart(false)
                // On success the popup closes. On error it stays open, so the user can send again.
                onSuccess(false) {
                    viewState.showMessage(context.getString(2132017498))
                    viewState.dismiss()
                }
                onError(false) {
                    it.log()
                    viewState.showMessage(context.getString(2132017497))
                }
            }
        }
    }
}
