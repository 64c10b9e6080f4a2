/*
 * Decides which URL the document screen loads and handles back navigation. readArguments must run
 * before onFirstViewAttach, because it fills type, url and title from the bundle built by
 * DocumentFragment.createArguments. On first attach the title is shown, and a non-blank url is
 * opened directly; otherwise GetDocumentUrlUseCase resolves a URL from type. The screen is then
 * tracked once.
 */
package ru.syredex.android.document

import analytics.AnalyticsManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import documentview.DocumentView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class DocumentPresenter(
    private val getDocumentUrlUseCase: GetDocumentUrlUseCase,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<DocumentView>() {

    /**
     * Each constant is parcelled as its name and read back with valueOf, so a renamed constant
     * cannot be restored from a parcel written under the old name.
     */
    enum class Type : Parcelable {
        OFFER,
        PRIVACY_POLICY,
        PERSONAL_DATA_POLICY,
        MELDETRO_OFFER,
        MELDETRO_GAS_FILLING_RULES,
        MELDETRO_DISCOUNT_RULES,
        PERSONAL_DATA_AGREEMENT,
        YANDEX_MAP_TERMS_OF_USE;

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                // A null string fails on the non-null assertion, and an unknown name makes valueOf
                // throw IllegalArgumentException.
                override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Type?>(size)
            }
        }
    }

    private var type: Type? = null
    private var url: String? = null
    private var title = ""

    fun readArguments(arguments: Bundle) {
        // From API 33 the typed getParcelable is used. Older versions use a safe cast, so a stored
        // value that is not a Type becomes null.
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_type", Type::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable("extra_type") as? Type
        }
        title = arguments.getString("extra_title", "")
        url = arguments.getString("extra_url", null)
    }

    override fun onFirstViewAttach() {
        viewState.showTitle(title)

        // A blank url such as "  " also takes the use-case path, and if type is null there,
        // requireNotNull throws IllegalArgumentException.
        if (url.isNullOrBlank()) {
            interact(getDocumentUrlUseCase, requireNotNull(type) { "if url is empty type is required" }) {
                onSuccess { viewState.openUrl(it) }
            }
        } else {
            viewState.openUrl(url!!)
        }

        // Tracking runs right away and does not wait for the use case to return a URL.
        trackScreen()
    }

    fun hideLoading() {
        viewState.hideLoading()
    }

    fun handleBackPress(canGoBack: Boolean) {
        // For example, after following one link inside the page canGoBack is true, so the WebView
        // steps back; on the first page it is false and the activity closes.
        if (canGoBack) {
            viewState.goBack()
        } else {
            viewState.close()
        }
    }

    private fun trackScreen() {
        analyticsManager.trackScreen(R.string.screen_document)
    }
}
