/*
 * Hosts the fine map screen. The activity inflates its layout and adds MapFragment to the
 * container, passing the launch intent's extras as the fragment's arguments. createIntent stores
 * the fine under "extra_fine", which is the same key MapPresenter reads back from those arguments.
 */
package ru.syredex.android.fines.details.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import map.MapFragment
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine

class MapActivity : AppCompatActivity(R.layout.rf_activity_map) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    R.id.fragmentContainer,
                    MapFragment::class.java,
                    intent.extras,
                )
            }
        }
    }

    companion object {

        /**
         * Создать интент на этот экран, для создания фрагмента
         * @param context [Context] над которым происходит операция запуска Activity
         */
        fun createIntent(context: Context, fine: Fine): Intent {
            return Intent(context, MapActivity::class.java).apply {
                putExtra("extra_fine", fine)
            }
        }
    }
}
