package za.co.sb.statements.billingadviceservice.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's billing advice query: the customer's advices narrowed by the filters that are set (a null filter narrows nothing).
 */
public class BillingAdviceListQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long customerKey;
    private String billingAccountNumber;
    private String sortCode;
    private String currrency;
    private String shiftBic;
    private Long billingAdviceId;
    private Double fromAmount;
    private Double toAmount;
    private Date fromDate;
    private Date toDate;

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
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

    public String getCurrrency() {
        return currrency;
    }

    public void setCurrrency(String currrency) {
        this.currrency = currrency;
    }

    public String getShiftBic() {
        return shiftBic;
    }

    public void setShiftBic(String shiftBic) {
        this.shiftBic = shiftBic;
    }

    public Long getBillingAdviceId() {
        return billingAdviceId;
    }

    public void setBillingAdviceId(Long billingAdviceId) {
        this.billingAdviceId = billingAdviceId;
    }

    public Double getFromAmount() {
        return fromAmount;
    }

    public void setFromAmount(Double fromAmount) {
        this.fromAmount = fromAmount;
    }

    public Double getToAmount() {
        return toAmount;
    }

    public void setToAmount(Double toAmount) {
        this.toAmount = toAmount;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
