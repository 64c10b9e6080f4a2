/*
 * Callback with one no-argument method, called to report a result.
 */
package mainscreenui;

public interface ResultListener {
    void onResult();
}
