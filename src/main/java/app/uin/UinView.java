/*
 * Gives the pay-by-UIN screen contract its own name and adds no methods.
 */
package app.uin;

import uin.RenbeLixView;

public interface UinView extends RenbeLixView {

}
