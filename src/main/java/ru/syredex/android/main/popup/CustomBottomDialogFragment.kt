/*
 * Shows a popup as a bottom sheet with a title, a close button and a RecyclerView of blocks. The
 * Moxy presenter is created from the app component and given the fragment's arguments, which hold
 * a Data parcel when the fragment is built through newInstance. The presenter then drives the
 * sheet through the PopupView calls. Taps inside the blocks go back through the registry's
 * callback to presenter.handleAction.
 */
package ru.syredex.android.main.popup

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.showToastMessage
import kotlinx.parcelize.Parcelize
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.webview.ValvaRoActivity
import ru.syredex.android.deeplink.DeepLinkActivity
import ui.popup.holder.PopupHolderRegistry
import ui.setImageTint
import views.PopupView

class CustomBottomDialogFragment : MvpBottomSheetDialogFragment(), PopupView {

    /**
     * Created lazily by moxyPresenter; the arguments are handed over before first use, and a
     * fragment without arguments passes an empty bundle.
     */
    private val presenter by moxyPresenter {
        App.appComponent().customBottomDialogPresenter().apply {
            arguments = this@CustomBottomDialogFragment.arguments ?: Bundle.EMPTY
        }
    }

    /**
     * The lambda reads presenter only when an action fires, so the adapter can be built before the
     * presenter exists.
     */
    private val blocksAdapter = PopupHolderRegistry { action, arguments -> presenter.handleAction(action, arguments) }

    private lateinit var title: TextView

    private lateinit var close: ImageView

    private lateinit var blocks: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_custom_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a missing view id in the layout into an immediate crash here rather than a
        // null found later.
        title = view.findViewById<TextView>(R.id.tv_title)!!
        close = view.findViewById<ImageView>(R.id.btn_close)!!
        blocks = view.findViewById<RecyclerView>(R.id.rv_blocks)!!
        // The RecyclerView needs a layout manager before its adapter can place any rows.
        blocks.layoutManager = LinearLayoutManager(view.context)
        blocks.adapter = blocksAdapter
        close.setOnClickListener { presenter.onClose() }
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setTitleColor(color: Int) {
        title.setTextColor(color)
    }

    /**
     * The text colour is applied as a tint to the close icon.
     */
    override fun setTextColor(color: Int) {
        close.setImageTint(color)
    }

    override fun setBackgroundColor(color: Int) {
        // requireView throws when called before the view is created or after it is destroyed.
        requireView().setBackgroundColor(color)
    }

    override fun setItems(items: List<Parcelable>) {
        blocksAdapter.replaceItems(items)
        // The whole list is redrawn after each replacement, because no per-item change is
        // reported.
        blocksAdapter.notifyDataSetChanged()
    }

    override fun scrollToPosition(position: Int) {
        blocks.scrollToPosition(position)
    }

    override fun showMessage(message: String) {
        requireContext().showToastMessage(message)
    }

    override fun openUrl(url: String) {
        startActivity(ValvaRoActivity.createIntent(requireContext(), url = url))
    }

    override fun openDeeplink(deeplink: String) {
        startActivity(DeepLinkActivity.createDeepLinkIntent(requireContext(), deeplink))
    }

    /**
     * Popup contents passed as arguments: colours arrive as nullable strings and blocks as any
     * Parcelable view objects, such as those that BasePopupItem.data builds.
     */
    @Parcelize
    data class Data(
        val id: Long,
        val title: String,
        val titleColor: String? = null,
        val textColor: String? = null,
        val backgroundColor: String? = null,
        val blocks: List<Parcelable> = emptyList()
    ) : Parcelable

    companion object {

        /**
         * Stores data under the key "data"; the whole bundle is handed to the presenter when it is
         * created.
         */
        fun newInstance(data: Data): CustomBottomDialogFragment =
            CustomBottomDialogFragment().apply { arguments = bundleOf("data" to data) }
    }
}
