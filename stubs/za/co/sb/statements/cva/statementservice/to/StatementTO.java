package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's statement of an account, with the deposit and interest details it carries.
 */
public class StatementTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountKey;
    private String statementNumber;
    private Date openingBalanceDate;
    private BigDecimal openingBalanceAmount;
    private Date closingBalanceDate;
    private BigDecimal closingBalanceAmount;
    private BigDecimal interestRate;
    private BigDecimal depositExcludingNotice;
    private String investmentPeriod;
    private String noticePeriod;
    private BigDecimal totalPerNoticePeriod;
    private Long maturityDate;
    private String subsidiaryAccountNo;
    private String masterAccountName;
    private BigDecimal masterAccountCreditLimit;
    private BigDecimal interestAccrued;
    private String interestCycle;
    private String interestDisplacementInstruxn;
    private BigDecimal interestDue;
    private String interestLastPaid;
    private String interestNextPaid;
    private BigDecimal interestPaid;
    private String capitalDisplacementInstruxn;
    private String statementKey;
    private String statementType;
    private String accountName;
    private BigDecimal availableBalance;
    private Long commencementDate;
    private int creditMovementCount;
    private int debitMovementCount;

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getStatementNumber() {
        return statementNumber;
    }

    public void setStatementNumber(String statementNumber) {
        this.statementNumber = statementNumber;
    }

    public Date getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    public void setOpeningBalanceDate(Date openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate;
    }

    public BigDecimal getOpeningBalanceAmount() {
        return openingBalanceAmount;
    }

    public void setOpeningBalanceAmount(BigDecimal openingBalanceAmount) {
        this.openingBalanceAmount = openingBalanceAmount;
    }

    public Date getClosingBalanceDate() {
        return closingBalanceDate;
    }

    public void setClosingBalanceDate(Date closingBalanceDate) {
        this.closingBalanceDate = closingBalanceDate;
    }

    public BigDecimal getClosingBalanceAmount() {
        return closingBalanceAmount;
    }

    public void setClosingBalanceAmount(BigDecimal closingBalanceAmount) {
        this.closingBalanceAmount = closingBalanceAmount;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public BigDecimal getDepositExcludingNotice() {
        return depositExcludingNotice;
    }

    public void setDepositExcludingNotice(BigDecimal depositExcludingNotice) {
        this.depositExcludingNotice = depositExcludingNotice;
    }

    public String getInvestmentPeriod() {
        return investmentPeriod;
    }

    public void setInvestmentPeriod(String investmentPeriod) {
        this.investmentPeriod = investmentPeriod;
    }

    public String getNoticePeriod() {
        return noticePeriod;
    }

    public void setNoticePeriod(String noticePeriod) {
        this.noticePeriod = noticePeriod;
    }

    public BigDecimal getTotalPerNoticePeriod() {
        return totalPerNoticePeriod;
    }

    public void setTotalPerNoticePeriod(BigDecimal totalPerNoticePeriod) {
        this.totalPerNoticePeriod = totalPerNoticePeriod;
    }

    public Long getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Long maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getSubsidiaryAccountNo() {
        return subsidiaryAccountNo;
    }

    public void setSubsidiaryAccountNo(String subsidiaryAccountNo) {
        this.subsidiaryAccountNo = subsidiaryAccountNo;
    }

    public String getMasterAccountName() {
        return masterAccountName;
    }

    public void setMasterAccountName(String masterAccountName) {
        this.masterAccountName = masterAccountName;
    }

    public BigDecimal getMasterAccountCreditLimit() {
        return masterAccountCreditLimit;
    }

    public void setMasterAccountCreditLimit(BigDecimal masterAccountCreditLimit) {
        this.masterAccountCreditLimit = masterAccountCreditLimit;
    }

    public BigDecimal getInterestAccrued() {
        return interestAccrued;
    }

    public void setInterestAccrued(BigDecimal interestAccrued) {
        this.interestAccrued = interestAccrued;
    }

    public String getInterestCycle() {
        return interestCycle;
    }

    public void setInterestCycle(String interestCycle) {
        this.interestCycle = interestCycle;
    }

    public String getInterestDisplacementInstruxn() {
        return interestDisplacementInstruxn;
    }

    public void setInterestDisplacementInstruxn(String interestDisplacementInstruxn) {
        this.interestDisplacementInstruxn = interestDisplacementInstruxn;
    }

    public BigDecimal getInterestDue() {
        return interestDue;
    }

    public void setInterestDue(BigDecimal interestDue) {
        this.interestDue = interestDue;
    }

    public String getInterestLastPaid() {
        return interestLastPaid;
    }

    public void setInterestLastPaid(String interestLastPaid) {
        this.interestLastPaid = interestLastPaid;
    }

    public String getInterestNextPaid() {
        return interestNextPaid;
    }

    public void setInterestNextPaid(String interestNextPaid) {
        this.interestNextPaid = interestNextPaid;
    }

    public BigDecimal getInterestPaid() {
        return interestPaid;
    }

    public void setInterestPaid(BigDecimal interestPaid) {
        this.interestPaid = interestPaid;
    }

    public String getCapitalDisplacementInstruxn() {
        return capitalDisplacementInstruxn;
    }

    public void setCapitalDisplacementInstruxn(String capitalDisplacementInstruxn) {
        this.capitalDisplacementInstruxn = capitalDisplacementInstruxn;
    }

    public String getStatementKey() {
        return statementKey;
    }

    public void setStatementKey(String statementKey) {
        this.statementKey = statementKey;
    }

    public String getStatementType() {
        return statementType;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Long getCommencementDate() {
        return commencementDate;
    }

    public void setCommencementDate(Long commencementDate) {
        this.commencementDate = commencementDate;
    }

    public int getCreditMovementCount() {
        return creditMovementCount;
    }

    public void setCreditMovementCount(int creditMovementCount) {
        this.creditMovementCount = creditMovementCount;
    }

    public int getDebitMovementCount() {
        return debitMovementCount;
    }

    public void setDebitMovementCount(int debitMovementCount) {
        this.debitMovementCount = debitMovementCount;
    }
}
