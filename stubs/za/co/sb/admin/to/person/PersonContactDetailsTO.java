package za.co.sb.admin.to.person;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the admin service's contact details of a person.
 */
public class PersonContactDetailsTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String emailAddress;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
