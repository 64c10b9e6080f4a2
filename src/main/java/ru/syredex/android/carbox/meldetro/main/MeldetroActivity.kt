/*
 * Hosts the gas station map screen with the toolbar hidden and GasStationMapFragment as its
 * content, and builds the launch intent that hands that screen its arguments.
 */
package ru.syredex.android.carbox.meldetro.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import base.BaseMvpActivity
import app.gasstation.map.GasStationMapFragment
import extensions.withArgs
import ru.syredex.android.carbox.meldetro.map.MeldetroArgs

class MeldetroActivity : BaseMvpActivity() {
    override val isShowToolbar: Boolean = false
    override val fragmentClass: Class<out Fragment> = GasStationMapFragment::class.java

    companion object {
        /**
         * Nests the caller's bundle under extra_additional_data inside MeldetroArgs, defaulting to
         * an empty bundle.
         */
        fun createIntent(
            context: Context,
            additionalData: Bundle = bundleOf(),
        ): Intent = Intent(context, MeldetroActivity::class.java).withArgs(
            MeldetroArgs(bundleOf("extra_additional_data" to additionalData)),
        )
    }
}
