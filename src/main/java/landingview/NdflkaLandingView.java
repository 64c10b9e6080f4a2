/*
 * Calls the presenter makes on a property deduction screen: lists of property types and
 * requirements, the chosen type, and long price, refund and deduction amounts.
 */
package landingview;

import java.util.List;
import propertytype.InputItem;
import moxy.MvpView;

public interface NdflkaLandingView extends MvpView {
    void setPropertyTypes(List<Object> items);
    void setSelectedPropertyType(InputItem item);
    void setRequirements(List<Object> items);
    void setRefund(long price, long refund);
    void setPropertyPrice(long price);
    void setDeductionAmount(long amount);
}
