package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's account details a bulk statement report shows beside the statements.
 */
public class BulkReportAccountGeneralDataTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private boolean newTemplate;
    private BigDecimal interestRate;
    private String investmentPeriod;
    private String daysOfNotice;
    private Long maturityDate;
    private Boolean serviceFeeRequired;
    private String branchName;
    private BigDecimal intradayBalanceAmount;
    private BigDecimal totalAvailableBalance;
    private Long masterAccCreditLimit;

    public boolean isNewTemplate() {
        return newTemplate;
    }

    public void setNewTemplate(boolean newTemplate) {
        this.newTemplate = newTemplate;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public String getInvestmentPeriod() {
        return investmentPeriod;
    }

    public void setInvestmentPeriod(String investmentPeriod) {
        this.investmentPeriod = investmentPeriod;
    }

    public String getDaysOfNotice() {
        return daysOfNotice;
    }

    public void setDaysOfNotice(String daysOfNotice) {
        this.daysOfNotice = daysOfNotice;
    }

    public Long getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Long maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Boolean getServiceFeeRequired() {
        return serviceFeeRequired;
    }

    public void setServiceFeeRequired(Boolean serviceFeeRequired) {
        this.serviceFeeRequired = serviceFeeRequired;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public BigDecimal getIntradayBalanceAmount() {
        return intradayBalanceAmount;
    }

    public void setIntradayBalanceAmount(BigDecimal intradayBalanceAmount) {
        this.intradayBalanceAmount = intradayBalanceAmount;
    }

    public BigDecimal getTotalAvailableBalance() {
        return totalAvailableBalance;
    }

    public void setTotalAvailableBalance(BigDecimal totalAvailableBalance) {
        this.totalAvailableBalance = totalAvailableBalance;
    }

    public Long getMasterAccCreditLimit() {
        return masterAccCreditLimit;
    }

    public void setMasterAccCreditLimit(Long masterAccCreditLimit) {
        this.masterAccCreditLimit = masterAccCreditLimit;
    }
}
