/*
 * Hosts a single DocumentFragment in R.id.container and passes the activity's intent extras
 * straight through as its arguments. The companion builds those extras through
 * DocumentFragment.createArguments, so the activity and the fragment share one set of keys.
 */
package ru.syredex.android.document

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import ru.syredex.android.R

class DocumentActivity : AppCompatActivity(R.layout.document_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, DocumentFragment::class.java, intent.extras)
            }
        }
    }

    companion object {

        fun createArguments(title: String, type: DocumentPresenter.Type?, url: String?): Bundle {
            return DocumentFragment.createArguments(title, type, url)
        }

        fun createIntent(
            context: Context,
            title: String,
            type: DocumentPresenter.Type?,
            url: String? = null
        ): Intent {
            // Type may be null only when url is non-blank, because DocumentPresenter requires type
            // whenever url is null or blank.
            return Intent(context, DocumentActivity::class.java).apply {
                putExtras(
                    createArguments(title, type, url)
                )
            }
        }
    }
}
