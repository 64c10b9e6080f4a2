/*
 * Hosts MoveToPaidFragment in a single container and passes it the activity's intent extras as
 * arguments. createIntent puts in the Bundle from createArguments, so the fragment always gets the
 * "id" and "type" keys that MoveToPaidPresenter.readArguments reads.
 */
package ru.syredex.android.fines.move

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import fines.moveToPaid.MoveToPaidFragment
import ru.syredex.android.R
import ru.syredex.android.fines.OffenceType

class MoveToPaidActivity : AppCompatActivity(R.layout.activity_move_to_paid) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    R.id.fragment_container_view,
                    MoveToPaidFragment::class.java,
                    intent.extras,
                    null
                )
            }
        }
    }

    companion object {
        fun createIntent(context: Context, id: Long, type: OffenceType): Intent {
            return Intent(context, MoveToPaidActivity::class.java).apply {
                putExtras(createArguments(id, type))
            }
        }

        /**
         * The type is stored as its string value, which readArguments turns back with
         * OffenceType.fromValue.
         */
        fun createArguments(id: Long, type: OffenceType): Bundle {
            return bundleOf(
                "id" to id,
                "type" to type.value,
            )
        }
    }
}
