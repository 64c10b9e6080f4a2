/*
 * Stand-in for the Android Gradle plugin's viewbinding runtime (androidx.databinding:viewbinding),
 * which Maven Central does not serve: the interface every generated binding implements.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
