/*
 * Moxy view that receives either the preload result or a preload failure.
 */
package preloadview;

import java.util.List;

import moxy.MvpView;

public interface FinesPreloadView extends MvpView {

    void showPreloadResult(List<Long> fineIds, String message, List<String> eventCodes);

    void showPreloadFailed();
}
