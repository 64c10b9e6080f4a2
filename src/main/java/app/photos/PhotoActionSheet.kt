/*
 * Shows a bottom sheet with delete and change actions for one image and reports the chosen action
 * to the fragment set as its target. newInstance puts the image id in the arguments, onCreate
 * reads it back, and onCreateView wires each action row to a click listener. A click puts the
 * action code and image id into an Intent, passes it to the target's onActivityResult with the
 * target request code, and then dismisses the sheet.
 */
package app.photos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.syredex.android.R

class PhotoActionSheet: BottomSheetDialogFragment() {

	private var imageId: Long = 0

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.layout_photo_action_sheet, container, false)
		bindActionViews(view)

		return view
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// If the arguments or the key are missing, the id stays 0.
		imageId = arguments?.getLong(ARGUMENT_IMAGE_ID, 0L) ?: 0L
	}

	private fun bindActionViews(view: View) {
		val deleteView = view.findViewById<View>(R.id.clDelete)!!
		bindClickListener(deleteView, ACTION_DELETE)

		val changeView = view.findViewById<View>(R.id.clChange)!!
		bindClickListener(changeView, ACTION_CHANGE)
	}

	private fun bindClickListener(view: View, event: Int) {
		view.setOnClickListener { onActionClicked(event, it) }
	}

	// Reports the chosen action and image id back to the target fragment
	private fun onActionClicked(event: Int, view: View) {
		// With no target fragment, the choice is dropped, but the sheet is still dismissed.
		targetFragment?.let { target ->
			val result = targetRequestCode
			val intent = Intent().apply {
				putExtra(EXTRA_EVENT, event)
				putExtra(EXTRA_IMAGE_ID, imageId)
			}
			target.onActivityResult(result, Activity.RESULT_OK, intent)
		}
		dismiss()
	}

	companion object {

		/**
		 * These codes travel under EXTRA_EVENT, and the receiver compares against them to tell
		 * delete from change.
		 */
		const val ACTION_DELETE = 0
		const val ACTION_CHANGE = 1

		const val EXTRA_EVENT = "extra_event"
		const val EXTRA_IMAGE_ID = "extra_image_id"

		private const val ARGUMENT_IMAGE_ID = "argument_image_id"

		fun newInstance(imageId: Long): PhotoActionSheet {
			return PhotoActionSheet().apply {
				arguments = bundleOf(
					ARGUMENT_IMAGE_ID to imageId
				)
			}
		}
	}
}
