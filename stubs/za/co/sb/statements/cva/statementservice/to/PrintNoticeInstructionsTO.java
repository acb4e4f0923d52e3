package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's report of one notice instruction: the account's details (key,
 * number, serial number, name, type, BIC, sort code, branch, currency, interest rate, notice period,
 * balance), the instruction and its audit trail.
 */
public class PrintNoticeInstructionsTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountKey;
    private String accountNumber;
    private String serialNo;
    private String accountName;
    private String accountType;
    private String bic;
    private String sortCode;
    private String branchName;
    private String currency;
    private String interestRate;
    private String noticePeriod;
    private BigDecimal balance;
    private NoticeInstructionsTO noticeInstructionsTO;
    private AuditRecordListTO auditRecordListTO;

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

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getNoticePeriod() {
        return noticePeriod;
    }

    public void setNoticePeriod(String noticePeriod) {
        this.noticePeriod = noticePeriod;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public NoticeInstructionsTO getNoticeInstructionsTO() {
        return noticeInstructionsTO;
    }

    public void setNoticeInstructionsTO(NoticeInstructionsTO noticeInstructionsTO) {
        this.noticeInstructionsTO = noticeInstructionsTO;
    }

    public AuditRecordListTO getAuditRecordListTO() {
        return auditRecordListTO;
    }

    public void setAuditRecordListTO(AuditRecordListTO auditRecordListTO) {
        this.auditRecordListTO = auditRecordListTO;
    }
}
