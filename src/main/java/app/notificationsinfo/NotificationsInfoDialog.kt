/*
 * A plain DialogFragment that inflates a fixed info layout and wires its close view to dismiss.
 */
package app.notificationsinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ru.syredex.android.R

/** Explains how OSAGO notifications work; its only button closes it. */
class NotificationsInfoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_notifications_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws at once if the inflated layout has no view with the notificationsInfoClose
        // id.
        view.findViewById<View>(R.id.notificationsInfoClose)!!.setOnClickListener { dismiss() }
    }
}
