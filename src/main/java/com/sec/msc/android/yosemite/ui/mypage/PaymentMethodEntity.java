/*
 * List entry for the payment-method screens that either wraps one payment method or marks the add
 * row. Its flags steer PaymentMethodExtendAdapter's choice of layout: the add flag selects the add
 * row, and the credit-card flag chooses between the credit-card and voucher layouts.
 */
package com.sec.msc.android.yosemite.ui.mypage;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YosemiteEntity;

public class PaymentMethodEntity extends YosemiteEntity {

    private boolean isAddViewItem = false;
    /**
     * Held as an untyped Object; callers must cast it back to the type they stored through
     * setObject.
     */
    private Object paymentMethod = null;

    private boolean isCreditCard = false;

    public boolean isAddViewItem() {
        return isAddViewItem;
    }

    public void setAddViewItem(boolean isAddViewItem) {
        this.isAddViewItem = isAddViewItem;
    }

    public boolean isCreditCard() {
        return isCreditCard;
    }

    public void setCreditCard(boolean isCreditCard) {
        this.isCreditCard = isCreditCard;
    }

    public void setObject(Object object) {
        this.paymentMethod = object;
    }

    public Object getObject() {
        return paymentMethod;
    }

}
