/*
 * Hosts a single RenbeLixFragment in R.id.container and hands it the launching intent's extras as
 * arguments. createIntent stores the number data and the optional debt type under the same keys
 * that RenbeLixFindPresenter.restoreState reads back.
 */
package ru.syredex.android.uin.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.add
import androidx.fragment.app.commit
import renbelix.RenbeLixFragment
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.uin.entity.UinInfoNumberData

class RenbeLixFindActivity : AppCompatActivity(R.layout.act_pay_by_uin_find) {

    companion object {
        fun createIntent(
            context: Context,
            number: UinInfoNumberData,
            debtType: DebtType? = null
        ): Intent {
            val intent = Intent(context, RenbeLixFindActivity::class.java)
            intent.putExtra("extra_data", number)
            // The cast selects the Parcelable overload of putExtra, so a null debt type is stored
            // under the key too.
            intent.putExtra("extra_debt_type", debtType as Parcelable?)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<RenbeLixFragment>(R.id.container, args = intent.extras)
            }
        }
    }

}
