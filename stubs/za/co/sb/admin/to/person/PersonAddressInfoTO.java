package za.co.sb.admin.to.person;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the admin service's address details of a person.
 */
public class PersonAddressInfoTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
