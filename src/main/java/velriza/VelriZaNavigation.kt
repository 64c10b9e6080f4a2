package velriza

import androidx.fragment.app.Fragment
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.VelriZaScreenArgs

/** The SBP bank list for the fuel payment. */
object VelriZaNavigation {
    fun toDirection(args: VelriZaScreenArgs): Fragment = VelriZaFragment.newInstance(args)
}
