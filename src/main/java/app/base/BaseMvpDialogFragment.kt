/*
 * Base dialog that inflates a shared layout and fills its title, message and button texts from the
 * resource ids that subclasses return. The binding lives only between onCreateView and
 * onDestroyView, so subclasses may touch it in onViewCreated and afterwards. setupHeader must be
 * called in that span.
 */
package app.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.binding2.BaseDialogBinding
import app.ui.getColorCompat
import moxy.MvpAppCompatDialogFragment

/**
 * A dialog with a coloured header icon, a title, a message and two buttons; the subclass names the
 * texts and handles the buttons through [binding].
 */
abstract class BaseMvpDialogFragment : MvpAppCompatDialogFragment() {

    private var _binding: BaseDialogBinding? = null

    /**
     * Throws NullPointerException if it is read before onCreateView or after onDestroyView.
     */
    protected val binding: BaseDialogBinding
        get() = _binding!!

    @StringRes
    abstract fun getTitleResId(): Int

    @StringRes
    abstract fun getMessageResId(): Int

    @StringRes
    abstract fun getPositiveResId(): Int

    @StringRes
    abstract fun getNegativeResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the view to the fragment framework.
        _binding = BaseDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The texts are set after super, and the four abstract getters must return valid string
        // resources.
        binding.title.setText(getTitleResId())
        binding.message.setText(getMessageResId())
        binding.positiveButton.setText(getPositiveResId())
        binding.negativeButton.setText(getNegativeResId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding a destroyed view while it is
        // still alive.
        _binding = null
    }

    /** Colours the header behind the icon and the icon itself. */
    protected fun setupHeader(@ColorRes backgroundColorRes: Int, @ColorRes iconColorRes: Int) {
        // requireContext throws if the fragment is not attached.
        val context = requireContext()
        binding.header.setBackgroundColor(context.getColorCompat(backgroundColorRes))
        binding.headerIcon.imageTintList = ColorStateList.valueOf(context.getColorCompat(iconColorRes))
    }
}
