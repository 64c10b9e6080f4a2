/*
 * Checks that FeatureManager turns a parsed features answer into per-id flags and stores them in
 * PreferencesManager. A new instance built on the same preferences then reads the last answer
 * saved. features parses JSON with the app's own serializer from AppModule, so the tests go
 * through the same response model as real answers.
 */
package features

import di.AppModule
import managers.PreferencesManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.network.response.FeaturesResponse

@RunWith(RobolectricTestRunner::class)
class FeatureManagerTest {

    private val moshi = AppModule().provideSerializer()
    private val preferencesManager = PreferencesManager(RuntimeEnvironment.getApplication())

    private fun features(json: String) = moshi.adapter(FeaturesResponse::class.java).fromJson(json)!!.features

    @Test
    fun readsFlagsFromTheServersFeaturesAnswer() {
        val featureManager = FeatureManager(preferencesManager)

        featureManager.saveFeatures(
            features("""{"features": [{"id": 298, "isEnabled": true}, {"id": 12001, "isEnabled": false}, {"id": 455}]}""")
        )

        // Only an entry with isEnabled true reads as on.
        assertTrue(featureManager.isEnabled(298))
        assertFalse(featureManager.isEnabled(12001))
        // An entry without isEnabled reads as off, and so does id 386, which is absent from the
        // answer.
        assertFalse(featureManager.isEnabled(455))
        assertFalse(featureManager.isEnabled(386))
    }

    @Test
    fun keepsTheLastAnswerForTheNextInstance() {
        // Saved through one instance and read through a fresh one, the flag must survive the way
        // it would across a restart.
        FeatureManager(preferencesManager).saveFeatures(features("""{"features": [{"id": 298, "isEnabled": true}]}"""))
        val restarted = FeatureManager(preferencesManager)
        assertTrue(restarted.isEnabled(298))

        restarted.saveFeatures(features("""{"features": [{"id": 386, "isEnabled": true}]}"""))

        // A new answer replaces the old one instead of merging with it: 298, enabled earlier,
        // reads false once the answer holding only 386 is saved.
        assertFalse(FeatureManager(preferencesManager).isEnabled(298))
        assertTrue(FeatureManager(preferencesManager).isEnabled(386))
    }
}
