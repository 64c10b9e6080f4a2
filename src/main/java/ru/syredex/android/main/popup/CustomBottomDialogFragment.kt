package ru.syredex.android.main.popup

import android.os.Parcelable
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

class CustomBottomDialogFragment : BottomSheetDialogFragment() {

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

        fun newInstance(data: Data): CustomBottomDialogFragment =
            CustomBottomDialogFragment().apply { arguments = bundleOf("data" to data) }
    }
}
