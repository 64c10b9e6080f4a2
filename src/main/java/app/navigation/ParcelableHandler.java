/*
 * One callback receiving saved Parcelable state, plus an INSTANCE constant pointing at a
 * private-constructor singleton holder.
 */
package app.navigation;

import android.os.Parcelable;

public interface ParcelableHandler {

    void onRestoreState(Parcelable state);

    SharedInstance INSTANCE = SharedInstance.INSTANCE;

    final class SharedInstance {

        static final SharedInstance INSTANCE = new SharedInstance();

        private SharedInstance() {}
    }
}
