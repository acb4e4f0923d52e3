package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's reference data of a SWIFT BIC: the institution it belongs to.
 */
public class BICCodeTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String institutionName;

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }
}
