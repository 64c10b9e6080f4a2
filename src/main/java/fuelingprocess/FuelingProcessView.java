/*
 * Commands for a fueling process screen: header, plate with amount, title and subtitle.
 */
package fuelingprocess;

import moxy.MvpView;

public interface FuelingProcessView extends MvpView {
    void setHeader(String header);
    void showPlateInfo(String plate, String amount);
    void setTitle(String title);
    void setSubtitle(String subtitle);
}
