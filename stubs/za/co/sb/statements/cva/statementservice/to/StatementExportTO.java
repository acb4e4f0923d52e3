package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's statement of an account with its movements, as the exporters and
 * prints write it.
 */
public class StatementExportTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long statementKey;
    private Integer statementNumber;
    private String statementType;
    private String reportType;
    private Long statementDate;
    private Long statementGenerationDate;
    private Long statementCycleDate;
    private int pageCount;
    private String accountNumber;
    private String accounSerialNo;
    private String accountName;
    private String accountOwner;
    private String accountType;
    private String accountTypeShortDesc;
    private String bankName;
    private String bic;
    private String branchCode;
    private String branchName;
    private String countryCode;
    private String iban;
    private String currency;
    private String currencyNameFirst;
    private Long openingBalanceDate;
    private BigDecimal openingBalance;
    private Long closingBalanceDate;
    private BigDecimal closingBalance;
    private Long valueBalanceDate;
    private BigDecimal valueBalance;
    private BigDecimal availableBalance;
    private BigDecimal intradayBalance;
    private BigDecimal totalCreditAmount;
    private BigDecimal totalDebitAmount;
    private int creditMovementCount;
    private int debitMovementCount;
    private BigDecimal interestRate;
    private String investmentPeriod;
    private String noticePeriod;
    private Long maturityDate;
    private boolean fixedDeposit;
    private boolean callDeposit;
    private boolean noticeDeposit;
    private Boolean serviceFeeRequired;
    private String rangeFromDate;
    private String rangeToDate;
    private String fileFormat;
    private boolean csv;
    private boolean showBalance;
    private boolean firstElement;
    private boolean lastElement;
    private List<MovementExportTO> dataList = new ArrayList<>();

    public Long getStatementKey() {
        return statementKey;
    }

    public void setStatementKey(Long statementKey) {
        this.statementKey = statementKey;
    }

    public Integer getStatementNumber() {
        return statementNumber;
    }

    public void setStatementNumber(Integer statementNumber) {
        this.statementNumber = statementNumber;
    }

    public String getStatementType() {
        return statementType;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public Long getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(Long statementDate) {
        this.statementDate = statementDate;
    }

    public Long getStatementGenerationDate() {
        return statementGenerationDate;
    }

    public void setStatementGenerationDate(Long statementGenerationDate) {
        this.statementGenerationDate = statementGenerationDate;
    }

    public Long getStatementCycleDate() {
        return statementCycleDate;
    }

    public void setStatementCycleDate(Long statementCycleDate) {
        this.statementCycleDate = statementCycleDate;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccounSerialNo() {
        return accounSerialNo;
    }

    public void setAccounSerialNo(String accounSerialNo) {
        this.accounSerialNo = accounSerialNo;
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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyNameFirst() {
        return currencyNameFirst;
    }

    public void setCurrencyNameFirst(String currencyNameFirst) {
        this.currencyNameFirst = currencyNameFirst;
    }

    public Long getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    public void setOpeningBalanceDate(Long openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate;
    }

    /**
     * Takes the date as a statement gives it, kept as its time in milliseconds.
     */
    public void setOpeningBalanceDate(Date openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate == null ? null : openingBalanceDate.getTime();
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    public Long getClosingBalanceDate() {
        return closingBalanceDate;
    }

    public void setClosingBalanceDate(Long closingBalanceDate) {
        this.closingBalanceDate = closingBalanceDate;
    }

    /**
     * Takes the date as a statement gives it, kept as its time in milliseconds.
     */
    public void setClosingBalanceDate(Date closingBalanceDate) {
        this.closingBalanceDate = closingBalanceDate == null ? null : closingBalanceDate.getTime();
    }

    public BigDecimal getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(BigDecimal closingBalance) {
        this.closingBalance = closingBalance;
    }

    public Long getValueBalanceDate() {
        return valueBalanceDate;
    }

    public void setValueBalanceDate(Long valueBalanceDate) {
        this.valueBalanceDate = valueBalanceDate;
    }

    public BigDecimal getValueBalance() {
        return valueBalance;
    }

    public void setValueBalance(BigDecimal valueBalance) {
        this.valueBalance = valueBalance;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public BigDecimal getIntradayBalance() {
        return intradayBalance;
    }

    public void setIntradayBalance(BigDecimal intradayBalance) {
        this.intradayBalance = intradayBalance;
    }

    public BigDecimal getTotalCreditAmount() {
        return totalCreditAmount;
    }

    public void setTotalCreditAmount(BigDecimal totalCreditAmount) {
        this.totalCreditAmount = totalCreditAmount;
    }

    public BigDecimal getTotalDebitAmount() {
        return totalDebitAmount;
    }

    public void setTotalDebitAmount(BigDecimal totalDebitAmount) {
        this.totalDebitAmount = totalDebitAmount;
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

    public String getNoticePeriod() {
        return noticePeriod;
    }

    public void setNoticePeriod(String noticePeriod) {
        this.noticePeriod = noticePeriod;
    }

    public Long getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Long maturityDate) {
        this.maturityDate = maturityDate;
    }

    public boolean isFixedDeposit() {
        return fixedDeposit;
    }

    public void setFixedDeposit(boolean fixedDeposit) {
        this.fixedDeposit = fixedDeposit;
    }

    public boolean isCallDeposit() {
        return callDeposit;
    }

    public void setCallDeposit(boolean callDeposit) {
        this.callDeposit = callDeposit;
    }

    public boolean isNoticeDeposit() {
        return noticeDeposit;
    }

    public void setNoticeDeposit(boolean noticeDeposit) {
        this.noticeDeposit = noticeDeposit;
    }

    public Boolean getServiceFeeRequired() {
        return serviceFeeRequired;
    }

    public void setServiceFeeRequired(Boolean serviceFeeRequired) {
        this.serviceFeeRequired = serviceFeeRequired;
    }

    public String getRangeFromDate() {
        return rangeFromDate;
    }

    public void setRangeFromDate(String rangeFromDate) {
        this.rangeFromDate = rangeFromDate;
    }

    public String getRangeToDate() {
        return rangeToDate;
    }

    public void setRangeToDate(String rangeToDate) {
        this.rangeToDate = rangeToDate;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public boolean isCsv() {
        return csv;
    }

    public void setCsv(boolean csv) {
        this.csv = csv;
    }

    public boolean isShowBalance() {
        return showBalance;
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    public boolean isFirstElement() {
        return firstElement;
    }

    public void setFirstElement(boolean firstElement) {
        this.firstElement = firstElement;
    }

    public boolean isLastElement() {
        return lastElement;
    }

    public void setLastElement(boolean lastElement) {
        this.lastElement = lastElement;
    }

    public List<MovementExportTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MovementExportTO> dataList) {
        this.dataList = dataList;
    }
}
