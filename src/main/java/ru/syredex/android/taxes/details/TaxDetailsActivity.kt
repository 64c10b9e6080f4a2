/*
 * Hosts TaxDetailsFragment without a toolbar and builds the intent that starts the screen.
 */
package ru.syredex.android.taxes.details

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import base.BaseMvpActivity
import taxes.details.ui.TaxDetailsFragment

class TaxDetailsActivity : BaseMvpActivity() {

    override val fragmentClass: Class<out Fragment> = TaxDetailsFragment::class.java

    override val isShowToolbar: Boolean = false

    /**
     * createIntent adds the entries of args.bundle first and args last, so args wins if the bundle
     * also holds "args_key". The bundle is carried twice: flat among the extras and nested inside
     * args.
     */
    companion object {

        /** The fragment reads [args] under "args_key"; its bundle's entries travel beside them. */
        fun createIntent(context: Context, args: TaxDetailsArgs): Intent =
            Intent(context, TaxDetailsActivity::class.java)
                .putExtras(args.bundle)
                .putExtra("args_key", args)
    }
}
