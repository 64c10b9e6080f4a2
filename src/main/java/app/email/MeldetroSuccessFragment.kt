/*
 * Final success screen whose only action button finishes the whole hosting activity.
 */
package app.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.SuccessBinding
import app.fragment.base.BaseMvpFragment2

class MeldetroSuccessFragment : BaseMvpFragment2<SuccessBinding>() {

    override fun setupViews() {
        binding.actionButton.setOnClickListener(::onDoneClicked)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SuccessBinding {
        return SuccessBinding.inflate(inflater, container, false)
    }

    private fun onDoneClicked(v: View) {
        // activity is null once the fragment is detached, so a late click does nothing.
        activity?.finish()
    }
}
