package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.Date;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Stand-in for the statements service's request to give, repair, delete, cancel, audit, authorise or
 * decline a notice instruction: the instruction's key, the account (key, number with serial number, BIC,
 * country, currency, notice period), the notice type, status and action, the creation and maturity dates,
 * amount and balance, the nominated account, and the reason of a cancel or decline.
 */
public class NoticeInstructionsCRUDTO extends AbstractCRUDTO {

    private static final long serialVersionUID = 1L;
    private Long noticeInstructionsKey;
    private String accountKey;
    private String accountNumber;
    private String bicCode;
    private String countryName;
    private String currencyCode;
    private String totalNoticePeriod;
    private String noticeType;
    private String noticeStatus;
    private String action;
    private Date noticeCreationData;
    private Date maturityDate;
    private boolean maturityDateModified;
    private BigDecimal noticeAmount;
    private BigDecimal balance;
    private String nominatedAccountNumber;
    private String cancelReason;
    private String declineReason;

    public Long getNoticeInstructionsKey() {
        return noticeInstructionsKey;
    }

    public void setNoticeInstructionsKey(Long noticeInstructionsKey) {
        this.noticeInstructionsKey = noticeInstructionsKey;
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

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getTotalNoticePeriod() {
        return totalNoticePeriod;
    }

    public void setTotalNoticePeriod(String totalNoticePeriod) {
        this.totalNoticePeriod = totalNoticePeriod;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Date getNoticeCreationData() {
        return noticeCreationData;
    }

    public void setNoticeCreationData(Date noticeCreationData) {
        this.noticeCreationData = noticeCreationData;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public boolean isMaturityDateModified() {
        return maturityDateModified;
    }

    public void setMaturityDateModified(boolean maturityDateModified) {
        this.maturityDateModified = maturityDateModified;
    }

    public BigDecimal getNoticeAmount() {
        return noticeAmount;
    }

    public void setNoticeAmount(BigDecimal noticeAmount) {
        this.noticeAmount = noticeAmount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getNominatedAccountNumber() {
        return nominatedAccountNumber;
    }

    public void setNominatedAccountNumber(String nominatedAccountNumber) {
        this.nominatedAccountNumber = nominatedAccountNumber;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getDeclineReason() {
        return declineReason;
    }

    public void setDeclineReason(String declineReason) {
        this.declineReason = declineReason;
    }
}
