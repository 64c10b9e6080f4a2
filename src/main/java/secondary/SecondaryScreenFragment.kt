package secondary

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.WebViewConfig
import ru.syredex.android.R
import ru.syredex.android.webview.WebViewFragment2

/** The spares service opened from the showcase: its pages in the app's web view, with a back arrow. */
class SecondaryScreenFragment : Fragment(R.layout.activity_fragment_container) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val config = WebViewConfig(URL, addCredentials = true, screenTag = "tag_spares", showBackArrow = true)
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, WebViewFragment2.create(config))
                .commit()
        }
    }

    companion object {
        const val URL = "https://spares.service.example/"

        fun newInstance() = SecondaryScreenFragment()
    }
}
