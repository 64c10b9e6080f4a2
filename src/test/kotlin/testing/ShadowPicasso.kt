/*
 * On a phone Picasso's PicassoProvider, merged in from its AAR's manifest, hands Picasso.get() the
 * application at start; Robolectric creates content providers only when their authority is asked
 * for, so here Picasso.get() builds its one instance from the running test's application itself.
 * A frame left over from one test can be drawn while the next one sets up, before its application
 * exists; it keeps the instance of the test that it belongs to.
 */
package testing

import com.squareup.picasso.Picasso
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Picasso::class)
class ShadowPicasso {
    companion object {
        private var instance: Pair<Any, Picasso>? = null

        @JvmStatic
        @Implementation
        fun get(): Picasso {
            val application = RuntimeEnvironment.getApplication()
            instance?.let { (owner, picasso) -> if (owner === application || application == null) return picasso }
            return Picasso.Builder(application).build().also { instance = application to it }
        }
    }
}
