/*
 * Hosts the gas station map screen with the toolbar hidden and GasStationMapFragment as its
 * content, and builds the launch intent that hands that screen its arguments.
 */
package ru.syredex.android.carbox.meldetro.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseMvpActivity
import app.gasstation.map.GasStationMapFragment
import navigation.FragmentNavigator
import ru.syredex.android.carbox.meldetro.map.MeldetroArgs

class MeldetroActivity : BaseMvpActivity() {
    override fun isToolbarVisible(): Boolean = false
    override fun getContentClass() = GasStationMapFragment::class.java

    companion object {
        /**
         * Nests the caller's bundle under extra_additional_data inside MeldetroArgs, defaulting to
         * an empty bundle.
         */
        fun createIntent(
            context: Context,
            additionalData: Bundle = bundleOf(),
        ): Intent = FragmentNavigator.withArgs(
            Intent(context, MeldetroActivity::class.java),
            MeldetroArgs(bundleOf("extra_additional_data" to additionalData)),
        )
    }
}
