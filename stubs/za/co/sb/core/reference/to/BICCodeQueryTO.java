package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's reference data query for the bank of a SWIFT BIC.
 */
public class BICCodeQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String bicSwift;

    public String getBicSwift() {
        return bicSwift;
    }

    public void setBicSwift(String bicSwift) {
        this.bicSwift = bicSwift;
    }
}
