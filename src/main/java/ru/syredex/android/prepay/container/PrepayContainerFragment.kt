/*
 * Decides which prepay screen comes first and opens it. Moxy creates the presenter, which reads
 * the debt type from this fragment's arguments and then calls one of the two navigate methods.
 * Both navigate methods pass the same arguments on unchanged and clear the back stack down to the
 * pay destination.
 */
package ru.syredex.android.prepay.container

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.fragment.base.BaseMvpFragment2
import app.binding2.PrepayContainerBinding
import moxy.ktx.moxyPresenter
import prepaycontainer.PrepayContainerView
import ru.syredex.android.R
import ru.syredex.android.common.app.App

internal class PrepayContainerFragment : BaseMvpFragment2<PrepayContainerBinding>(), PrepayContainerView {

    /**
     * The factory runs when Moxy creates the presenter, so loadDebtType finishes before
     * onFirstViewAttach picks a screen.
     */
    private val presenter by moxyPresenter {
        App.appComponent().prepayContainerPresenter().apply {
            loadDebtType(arguments)
        }
    }

    override fun navigateToFirstScreen() {
        findNavController().navigate(
            resId = R.id.navigation_prepay_simple,
            args = arguments,
            navOptions = navOptions {
                // Inclusive popping also removes navigation_pay, so Back from the new screen skips
                // both it and this container.
                popUpTo(R.id.navigation_pay) {
                    inclusive = true
                }
            },
        )
    }

    override fun navigateToSecondScreen() {
        findNavController().navigate(
            resId = R.id.navigation_prepay_big_sum,
            args = arguments,
            navOptions = navOptions {
                popUpTo(R.id.navigation_pay) {
                    inclusive = true
                }
            },
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PrepayContainerBinding {
        return PrepayContainerBinding.inflate(inflater, container, false)
    }

}
