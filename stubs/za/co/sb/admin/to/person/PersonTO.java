package za.co.sb.admin.to.person;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the admin service's person: a user of a customer, with the status of the person's
 * record.
 */
public class PersonTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long personKey;
    private String personID;
    private String firstName;
    private String birthDate;
    private Long version;
    private String status;
    private boolean suspended;
    private String action;
    private String authoriseStatus;
    private PersonContactDetailsTO personContactDetailsTO = new PersonContactDetailsTO();
    private PersonAddressInfoTO personAddressInfoTO;

    public Long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(Long personKey) {
        this.personKey = personKey;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuthoriseStatus() {
        return authoriseStatus;
    }

    public void setAuthoriseStatus(String authoriseStatus) {
        this.authoriseStatus = authoriseStatus;
    }

    public PersonContactDetailsTO getPersonContactDetailsTO() {
        return personContactDetailsTO;
    }

    public void setPersonContactDetailsTO(PersonContactDetailsTO personContactDetailsTO) {
        this.personContactDetailsTO = personContactDetailsTO;
    }

    public PersonAddressInfoTO getPersonAddressInfoTO() {
        return personAddressInfoTO;
    }

    public void setPersonAddressInfoTO(PersonAddressInfoTO personAddressInfoTO) {
        this.personAddressInfoTO = personAddressInfoTO;
    }
}
