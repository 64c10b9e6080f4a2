/*
 * Turns the e-mail form's arguments into the fragment instance to show, using that fragment's own
 * create factory.
 */
package emailform

import androidx.fragment.app.Fragment
import app.email.MeldetroEmailFormFragment
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs

/** The receipt e-mail form. */
object EmailFormNavigation {
    fun toFragment(args: MeldetroEmailFormArgs): Fragment = MeldetroEmailFormFragment.create(args)
}
