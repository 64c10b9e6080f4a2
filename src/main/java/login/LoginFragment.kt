package login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.NdflkaLoginBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.openInCustomTab
import ru.syredex.android.R

/** The sign-in tab for users already registered with the tax deduction service: opens its login page. */
class LoginFragment : BaseMvpFragment2<NdflkaLoginBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NdflkaLoginBinding =
        NdflkaLoginBinding.inflate(inflater, container, false)

    override fun View.onViewBound() {
        binding.btnLogin.setOnClickListener {
            openInCustomTab(requireContext(), getString(R.string.ndflka_login_url))
        }
    }
}
