/*
 * Moxy view contract to open a URL or close; PayPolicyViewState queues both calls.
 */
package app.policystatus;

import moxy.MvpView;

public interface PayPolicyView extends MvpView {
    void openUrl(String url);
    void close();
}
