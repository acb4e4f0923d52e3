package za.co.sb.statements.billingadviceservice.to;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's billing advice of a billing account for a month, with its charges; the customer's address fields carry the answer to fetchCustomerAddress.
 */
public class BillingAdviceTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private long billingAdviceId;
    private Date billingAdviceDate;
    private String billingAccountNumber;
    private String sortCode;
    private String swiftBic;
    private String currency;
    private Double amount;
    private List<BillingAdviceChargeTO> billingAdviceCharges = new ArrayList<>();
    private String balanceBroughtForward;
    private Long customerKey;
    private String customerVatNo;
    private String customerName;
    private String custAddressLine1;
    private String custAddressLine2;
    private String custCity;
    private String custPostalcode;
    private String custState;
    private String custCountry;
    private String status;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public long getBillingAdviceId() {
        return billingAdviceId;
    }

    public void setBillingAdviceId(long billingAdviceId) {
        this.billingAdviceId = billingAdviceId;
    }

    public Date getBillingAdviceDate() {
        return billingAdviceDate;
    }

    public void setBillingAdviceDate(Date billingAdviceDate) {
        this.billingAdviceDate = billingAdviceDate;
    }

    public String getBillingAccountNumber() {
        return billingAccountNumber;
    }

    public void setBillingAccountNumber(String billingAccountNumber) {
        this.billingAccountNumber = billingAccountNumber;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getSwiftBic() {
        return swiftBic;
    }

    public void setSwiftBic(String swiftBic) {
        this.swiftBic = swiftBic;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public List<BillingAdviceChargeTO> getBillingAdviceCharges() {
        return billingAdviceCharges;
    }

    public void setBillingAdviceCharges(List<BillingAdviceChargeTO> billingAdviceCharges) {
        this.billingAdviceCharges = billingAdviceCharges;
    }

    public String getBalanceBroughtForward() {
        return balanceBroughtForward;
    }

    public void setBalanceBroughtForward(String balanceBroughtForward) {
        this.balanceBroughtForward = balanceBroughtForward;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getCustomerVatNo() {
        return customerVatNo;
    }

    public void setCustomerVatNo(String customerVatNo) {
        this.customerVatNo = customerVatNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustAddressLine1() {
        return custAddressLine1;
    }

    public void setCustAddressLine1(String custAddressLine1) {
        this.custAddressLine1 = custAddressLine1;
    }

    public String getCustAddressLine2() {
        return custAddressLine2;
    }

    public void setCustAddressLine2(String custAddressLine2) {
        this.custAddressLine2 = custAddressLine2;
    }

    public String getCustCity() {
        return custCity;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public String getCustPostalcode() {
        return custPostalcode;
    }

    public void setCustPostalcode(String custPostalcode) {
        this.custPostalcode = custPostalcode;
    }

    public String getCustState() {
        return custState;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    public String getCustCountry() {
        return custCountry;
    }

    public void setCustCountry(String custCountry) {
        this.custCountry = custCountry;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
