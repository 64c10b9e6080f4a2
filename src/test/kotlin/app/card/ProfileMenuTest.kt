package app.card

import android.app.Activity
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.top.ProfileFragment
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileMenuTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun menuShowsItsItemsAndOpensTheDocuments() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile_menu")).setup().get()

        runUntil({ texts(root(activity)) }) { "Поделиться приложением" in texts(root(activity)) }
        assertTrue(texts(root(activity)).toString(), texts(root(activity)).any { it.matches(Regex("© \\d{4} Syredex")) })

        viewWithText(root(activity), "Документы").let { it.parent as View }.performClick()

        runUntil({ texts(root(activity)) }) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProfileFragment }
        runUntil({ texts(root(activity)) }) { "Добавить документ" in texts(root(activity)) }
    }

    private fun root(activity: Activity): View = activity.window.decorView

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
