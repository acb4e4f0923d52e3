package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's balances of one account, with the details its balance report shows.
 */
public class AccountBalanceTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountKey;
    private String accountNumber;
    private String accountNumberWithSerialNumber;
    private String serialNumber;
    private String accountName;
    private String accountOwner;
    private String accountType;
    private String accountTypeShortDesc;
    private String accountTypeCode;
    private String bic;
    private String branchNumber;
    private String branchName;
    private String sortCode;
    private String currencyCode;
    private String iban;
    private String bankName;
    private String userAccountGroupNames;
    private String accountCapabilityGroupKey;
    private BigDecimal closingBalance;
    private BigDecimal openingBalance;
    private BigDecimal balance;
    private BigDecimal finalBalance;
    private BigDecimal totalFinalBalance;
    private BigDecimal availableBalance;
    private Date availableBalanceDate;
    private BigDecimal intradayBalance;
    private Long intradayBalanceDate;
    private BigDecimal clearedBalance;
    private BigDecimal totalCapitalAmount;
    private BigDecimal capitalIncludingInterest;
    private BigDecimal interestRate;
    private BigDecimal depositExcludingNotice;
    private String investmentPeriod;
    private String noticePeriod;
    private String daysOfNotice;
    private BigDecimal totalPerNoticePeriod;
    private Date maturityDate;
    private String maturityDateValue;
    private String subsidiaryAccountNo;
    private String masterAccountName;
    private BigDecimal accountLimit;
    private List<SubsidiaryAccountTO> subsidiaryList = new ArrayList<>();
    private BigDecimal interestAccrued;
    private String interestCycle;
    private String interestDisplacementInstruxn;
    private BigDecimal interestDue;
    private String interestLastPaid;
    private String interestNextPaid;
    private BigDecimal interestPaid;
    private String capitalDisplacementInstruxn;
    private String customerName;
    private String customerId;
    private String status;
    private String interestLastPaidDate;
    private String interestNextPaidDate;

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

    public String getAccountNumberWithSerialNumber() {
        return accountNumberWithSerialNumber;
    }

    public void setAccountNumberWithSerialNumber(String accountNumberWithSerialNumber) {
        this.accountNumberWithSerialNumber = accountNumberWithSerialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountTypeShortDesc() {
        return accountTypeShortDesc;
    }

    public void setAccountTypeShortDesc(String accountTypeShortDesc) {
        this.accountTypeShortDesc = accountTypeShortDesc;
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public void setAccountTypeCode(String accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserAccountGroupNames() {
        return userAccountGroupNames;
    }

    public void setUserAccountGroupNames(String userAccountGroupNames) {
        this.userAccountGroupNames = userAccountGroupNames;
    }

    public String getAccountCapabilityGroupKey() {
        return accountCapabilityGroupKey;
    }

    public void setAccountCapabilityGroupKey(String accountCapabilityGroupKey) {
        this.accountCapabilityGroupKey = accountCapabilityGroupKey;
    }

    public BigDecimal getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(BigDecimal closingBalance) {
        this.closingBalance = closingBalance;
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getFinalBalance() {
        return finalBalance;
    }

    public void setFinalBalance(BigDecimal finalBalance) {
        this.finalBalance = finalBalance;
    }

    public BigDecimal getTotalFinalBalance() {
        return totalFinalBalance;
    }

    public void setTotalFinalBalance(BigDecimal totalFinalBalance) {
        this.totalFinalBalance = totalFinalBalance;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Date getAvailableBalanceDate() {
        return availableBalanceDate;
    }

    public void setAvailableBalanceDate(Date availableBalanceDate) {
        this.availableBalanceDate = availableBalanceDate;
    }

    public BigDecimal getIntradayBalance() {
        return intradayBalance;
    }

    public void setIntradayBalance(BigDecimal intradayBalance) {
        this.intradayBalance = intradayBalance;
    }

    /**
     * @return the time of the intraday balance in milliseconds, as the service sends dates
     */
    public Long getIntradayBalanceDate() {
        return intradayBalanceDate;
    }

    public void setIntradayBalanceDate(Long intradayBalanceDate) {
        this.intradayBalanceDate = intradayBalanceDate;
    }

    public void setIntradayBalanceDate(Date intradayBalanceDate) {
        this.intradayBalanceDate = intradayBalanceDate == null ? null : intradayBalanceDate.getTime();
    }

    public BigDecimal getClearedBalance() {
        return clearedBalance;
    }

    public void setClearedBalance(BigDecimal clearedBalance) {
        this.clearedBalance = clearedBalance;
    }

    public BigDecimal getTotalCapitalAmount() {
        return totalCapitalAmount;
    }

    public void setTotalCapitalAmount(BigDecimal totalCapitalAmount) {
        this.totalCapitalAmount = totalCapitalAmount;
    }

    public BigDecimal getCapitalIncludingInterest() {
        return capitalIncludingInterest;
    }

    public void setCapitalIncludingInterest(BigDecimal capitalIncludingInterest) {
        this.capitalIncludingInterest = capitalIncludingInterest;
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

    public String getDaysOfNotice() {
        return daysOfNotice;
    }

    public void setDaysOfNotice(String daysOfNotice) {
        this.daysOfNotice = daysOfNotice;
    }

    public BigDecimal getTotalPerNoticePeriod() {
        return totalPerNoticePeriod;
    }

    public void setTotalPerNoticePeriod(BigDecimal totalPerNoticePeriod) {
        this.totalPerNoticePeriod = totalPerNoticePeriod;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getMaturityDateValue() {
        return maturityDateValue;
    }

    public void setMaturityDateValue(String maturityDateValue) {
        this.maturityDateValue = maturityDateValue;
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

    public BigDecimal getAccountLimit() {
        return accountLimit;
    }

    public void setAccountLimit(BigDecimal accountLimit) {
        this.accountLimit = accountLimit;
    }

    public List<SubsidiaryAccountTO> getSubsidiaryList() {
        return subsidiaryList;
    }

    public void setSubsidiaryList(List<SubsidiaryAccountTO> subsidiaryList) {
        this.subsidiaryList = subsidiaryList;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInterestLastPaidDate() {
        return interestLastPaidDate;
    }

    public void setInterestLastPaidDate(String interestLastPaidDate) {
        this.interestLastPaidDate = interestLastPaidDate;
    }

    public String getInterestNextPaidDate() {
        return interestNextPaidDate;
    }

    public void setInterestNextPaidDate(String interestNextPaidDate) {
        this.interestNextPaidDate = interestNextPaidDate;
    }
}
