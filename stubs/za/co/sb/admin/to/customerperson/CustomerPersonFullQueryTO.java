package za.co.sb.admin.to.customerperson;

import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Stand-in for the admin service's query for a page of a customer's persons: by status, name, user ID,
 * e-mail address (all of them, or any of them when orSearch is true) and country; or, for the
 * selected-users table, by a count of persons given as the person key.
 */
public class CustomerPersonFullQueryTO extends ListQueryTransferObject {

    private static final long serialVersionUID = 1L;
    private Long customerKey;
    private String status;
    private String personName;
    private String personId;
    private String emailAddress;
    private Boolean orSearch;
    private String countryCode;
    private Long personKey;

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Boolean getOrSearch() {
        return orSearch;
    }

    public void setOrSearch(Boolean orSearch) {
        this.orSearch = orSearch;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Long getPersonKey() {
        return personKey;
    }

    public void setPersonKey(Long personKey) {
        this.personKey = personKey;
    }
}
