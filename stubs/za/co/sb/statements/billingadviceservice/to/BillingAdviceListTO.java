package za.co.sb.statements.billingadviceservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of billing advices; the list is raw, as the list screen hands it on as a List of this type and reads BillingAdviceTOs from it.
 */
public class BillingAdviceListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List billingAdvices = new ArrayList<>();

    public List getBillingAdvices() {
        return billingAdvices;
    }

    public void setBillingAdvices(List billingAdvices) {
        this.billingAdvices = billingAdvices;
    }
}
