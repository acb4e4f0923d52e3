package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's configuration of what the account detail screens show for an account type: the summary panel kind and which fields and tabs are shown.
 */
public class StmtAccTypeConfigTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String summaryPanel;
    private boolean accountBalance;
    private boolean accountLimit;
    private boolean accountNumberGendep;
    private boolean availableBalance;
    private boolean currencyCode;
    private boolean finalBalance;
    private boolean intradayBalanceTime;
    private boolean investmentPeriod;
    private boolean masterAccntNum;
    private boolean noticePeriod;
    private boolean openingBalance;
    private boolean serviceFee;
    private boolean totalDepexcUnderNotice;
    private boolean transactionDetails;

    public String getSummaryPanel() {
        return summaryPanel;
    }

    public void setSummaryPanel(String summaryPanel) {
        this.summaryPanel = summaryPanel;
    }

    public boolean isAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(boolean accountBalance) {
        this.accountBalance = accountBalance;
    }

    public boolean isAccountLimit() {
        return accountLimit;
    }

    public void setAccountLimit(boolean accountLimit) {
        this.accountLimit = accountLimit;
    }

    public boolean isAccountNumberGendep() {
        return accountNumberGendep;
    }

    public void setAccountNumberGendep(boolean accountNumberGendep) {
        this.accountNumberGendep = accountNumberGendep;
    }

    public boolean isAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(boolean availableBalance) {
        this.availableBalance = availableBalance;
    }

    public boolean isCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(boolean currencyCode) {
        this.currencyCode = currencyCode;
    }

    public boolean isFinalBalance() {
        return finalBalance;
    }

    public void setFinalBalance(boolean finalBalance) {
        this.finalBalance = finalBalance;
    }

    public boolean isIntradayBalanceTime() {
        return intradayBalanceTime;
    }

    public void setIntradayBalanceTime(boolean intradayBalanceTime) {
        this.intradayBalanceTime = intradayBalanceTime;
    }

    public boolean isInvestmentPeriod() {
        return investmentPeriod;
    }

    public void setInvestmentPeriod(boolean investmentPeriod) {
        this.investmentPeriod = investmentPeriod;
    }

    public boolean isMasterAccntNum() {
        return masterAccntNum;
    }

    public void setMasterAccntNum(boolean masterAccntNum) {
        this.masterAccntNum = masterAccntNum;
    }

    public boolean isNoticePeriod() {
        return noticePeriod;
    }

    public void setNoticePeriod(boolean noticePeriod) {
        this.noticePeriod = noticePeriod;
    }

    public boolean isOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(boolean openingBalance) {
        this.openingBalance = openingBalance;
    }

    public boolean isServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(boolean serviceFee) {
        this.serviceFee = serviceFee;
    }

    public boolean isTotalDepexcUnderNotice() {
        return totalDepexcUnderNotice;
    }

    public void setTotalDepexcUnderNotice(boolean totalDepexcUnderNotice) {
        this.totalDepexcUnderNotice = totalDepexcUnderNotice;
    }

    public boolean isTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(boolean transactionDetails) {
        this.transactionDetails = transactionDetails;
    }
}
