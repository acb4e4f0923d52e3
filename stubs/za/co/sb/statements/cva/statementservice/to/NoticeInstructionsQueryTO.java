package za.co.sb.statements.cva.statementservice.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for notice instructions: the account (key, number and BIC)
 * or the customer they belong to, and the filters on notice type, notice status, creation date range and
 * maturity date range (a filter left empty or "All" does not filter).
 */
public class NoticeInstructionsQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long customerKey;
    private String accountKey;
    private String accountNumber;
    private String bicCode;
    private String noticeType;
    private String noticeStatus;
    private Date fromCreatedDate;
    private Date toCreatedDate;
    private Date fromMaturityDate;
    private Date toMaturityDate;

    public NoticeInstructionsQueryTO() {
    }

    /**
     * A query for the notice instructions of a customer, of the notice type and status given.
     */
    public NoticeInstructionsQueryTO(Long customerKey, String noticeType, String noticeStatus) {
        this.customerKey = customerKey;
        this.noticeType = noticeType;
        this.noticeStatus = noticeStatus;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBicCode() {
        return bicCode;
    }

    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public Date getFromCreatedDate() {
        return fromCreatedDate;
    }

    public void setFromCreatedDate(Date fromCreatedDate) {
        this.fromCreatedDate = fromCreatedDate;
    }

    public Date getToCreatedDate() {
        return toCreatedDate;
    }

    public void setToCreatedDate(Date toCreatedDate) {
        this.toCreatedDate = toCreatedDate;
    }

    public Date getFromMaturityDate() {
        return fromMaturityDate;
    }

    public void setFromMaturityDate(Date fromMaturityDate) {
        this.fromMaturityDate = fromMaturityDate;
    }

    public Date getToMaturityDate() {
        return toMaturityDate;
    }

    public void setToMaturityDate(Date toMaturityDate) {
        this.toMaturityDate = toMaturityDate;
    }
}
