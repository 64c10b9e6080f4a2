/*
 * A dialog fragment whose content comes only from its arguments. newInstance packs the title,
 * text, image URL and a cancelable flag into the bundle, and onViewCreated reads them back into
 * the inflated layout. Because the values live in the arguments, a recreated fragment shows the
 * same content.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import extensions.bindText
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/** A message with a title, a text, an optional picture and a button that closes it. */
class ContentDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call throws if the fragment was created without arguments, which happens when
        // newInstance is bypassed.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.contentTitle)!!.bindText(args.getString(ARG_TITLE))
        view.findViewById<TextView>(R.id.contentText)!!.bindText(args.getString(ARG_TEXT))
        val imageUrl = args.getString(ARG_IMAGE_URL)
        view.findViewById<ImageView>(R.id.contentImage)!!.apply {
            // A null, empty or whitespace-only URL hides the image view.
            isVisible = !imageUrl.isNullOrBlank()
            // This reads back the visibility just set, so the shared image loader runs only for a
            // non-blank URL.
            if (isVisible) App.appComponent().imageLoader().load(imageUrl).into(this)
        }
        view.findViewById<View>(R.id.contentButton)!!.setOnClickListener { dismiss() }
        // If the flag is missing, the dialog defaults to cancelable.
        isCancelable = args.getBoolean(ARG_CANCELABLE, true)
    }

    companion object {
        private const val ARG_TITLE = "argument_title"
        private const val ARG_TEXT = "argument_text"
        private const val ARG_IMAGE_URL = "argument_image_url"
        private const val ARG_CANCELABLE = "argument_cancelable"

        /**
         * Every value goes into the argument bundle rather than into fields, so it is restored
         * when the fragment is recreated.
         */
        fun newInstance(title: String?, text: String?, imageUrl: String?, isCancelable: Boolean) = ContentDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_TEXT to text,
                ARG_IMAGE_URL to imageUrl,
                ARG_CANCELABLE to isCancelable,
            )
        }
    }
}
