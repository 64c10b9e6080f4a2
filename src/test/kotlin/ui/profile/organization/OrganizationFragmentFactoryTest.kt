package ui.profile.organization

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.card.DocumentType
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OrganizationFragmentFactoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun organizationIsShownAndDeletedFromTheProfile() {
        backend.profiles.first()["profileOrganizations"] = listOf(mapOf("id" to 801, "type" to 1, "name" to "ООО Ромашка", "inn" to "7701234567"))
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT INTO organization (_id, profile_id, name, inn, kpp, address, type) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(801, 2001, "ООО Ромашка", "7701234567", "", "", 1))
        }
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.ORGANIZATION, 801)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        val root = { activity.window.decorView }
        runUntil({ texts(root()) }) { texts(root()).any { "7701234567" in it } }
        assertTrue(texts(root()).toString(), texts(root()).any { "ООО Ромашка" in it })

        views(root()).filterIsInstance<Toolbar>().first { it.menu.size() > 0 }.menu.performIdentifierAction(R.id.menuOrganizationDelete, 0)
        runUntil({ texts(root()) }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        assertEquals(emptyList<Any>(), backend.profiles.first()["profileOrganizations"])
        assertEquals(0, App.appComponent().database().openHelper.readableDatabase.query("SELECT * FROM organization").count)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
