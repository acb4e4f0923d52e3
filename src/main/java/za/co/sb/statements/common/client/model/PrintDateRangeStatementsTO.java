package za.co.sb.statements.common.client.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * The report transfer object of the date range statements print of the account detail screen:
 * the account's details, the balances over the range and the statements in it, with their totals.
 */
public class PrintDateRangeStatementsTO implements TransferObject {

	private static final long serialVersionUID = 1L;

	/** The account's name. */
	private String accountName;

	/** The account's type, translated. */
	private String accountType;

	/** Whether the account is a fixed deposit. */
	private boolean fixedDeposit;

	/** The interest rate. */
	private BigDecimal interestRate;

	/** The investment period of a fixed deposit. */
	private String investmentPeriod;

	/** The maturity date in milliseconds. */
	private Long maturityDate;

	/** The notice period in days. */
	private String noticePeriod;

	/** The available balance of a call deposit. */
	private BigDecimal availableBalance;

	/** The credit limit of a business credit card's master account. */
	private Long masterAccCreditLimit;

	/** The statement cycle date of a business credit card in milliseconds. */
	private Long statementCycleDate;

	/** The account's number. */
	private String accountNumber;

	/** The account's owner. */
	private String accountOwner;

	/** The name of the account's bank. */
	private String bankName;

	/** The BIC of the account's bank. */
	private String bic;

	/** The account's branch (sort) code. */
	private String branchCode;

	/** The account's branch name. */
	private String branchName;

	/** The account's IBAN. */
	private String iban;

	/** The short description of the account's type. */
	private String accountTypeShortDesc;

	/** The intraday balance. */
	private BigDecimal intradayBalance;

	/** The opening balance date of the first statement in milliseconds. */
	private Long openingBalanceDate;

	/** The closing balance date of the last statement in milliseconds. */
	private Long closingBalanceDate;

	/** The number of the first statement. */
	private Integer statementNumber;

	/** The account's currency code. */
	private String currency;

	/** The name of the account's currency. */
	private String currencyNameFirst;

	/** The statement date in milliseconds; none for a range. */
	private Long statementDate;

	/** The generation date of the first statement in milliseconds. */
	private Long statementGenerationDate;

	/** The first day of the range, as shown. */
	private String rangeFromDate;

	/** The last day of the range, as shown. */
	private String rangeToDate;

	/** The account's serial number. */
	private String accounSerialNo;

	/** The opening balance of the first statement. */
	private BigDecimal openingBalance;

	/** The closing balance of the last statement. */
	private BigDecimal closingBalance;

	/** The statements in the range. */
	private List<StatementExportTO> dataList = new ArrayList<>();

	/** Whether the service fee column is shown. */
	private boolean serviceFeeRequired;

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

	public boolean isFixedDeposit() {
		return fixedDeposit;
	}

	public void setFixedDeposit(boolean fixedDeposit) {
		this.fixedDeposit = fixedDeposit;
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

	public Long getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(Long maturityDate) {
		this.maturityDate = maturityDate;
	}

	public String getNoticePeriod() {
		return noticePeriod;
	}

	public void setNoticePeriod(String noticePeriod) {
		this.noticePeriod = noticePeriod;
	}

	public BigDecimal getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(BigDecimal availableBalance) {
		this.availableBalance = availableBalance;
	}

	public Long getMasterAccCreditLimit() {
		return masterAccCreditLimit;
	}

	public void setMasterAccCreditLimit(Long masterAccCreditLimit) {
		this.masterAccCreditLimit = masterAccCreditLimit;
	}

	public Long getStatementCycleDate() {
		return statementCycleDate;
	}

	public void setStatementCycleDate(Long statementCycleDate) {
		this.statementCycleDate = statementCycleDate;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountOwner() {
		return accountOwner;
	}

	public void setAccountOwner(String accountOwner) {
		this.accountOwner = accountOwner;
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

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getAccountTypeShortDesc() {
		return accountTypeShortDesc;
	}

	public void setAccountTypeShortDesc(String accountTypeShortDesc) {
		this.accountTypeShortDesc = accountTypeShortDesc;
	}

	public BigDecimal getIntradayBalance() {
		return intradayBalance;
	}

	public void setIntradayBalance(BigDecimal intradayBalance) {
		this.intradayBalance = intradayBalance;
	}

	public Long getOpeningBalanceDate() {
		return openingBalanceDate;
	}

	public void setOpeningBalanceDate(Long openingBalanceDate) {
		this.openingBalanceDate = openingBalanceDate;
	}

	public Long getClosingBalanceDate() {
		return closingBalanceDate;
	}

	public void setClosingBalanceDate(Long closingBalanceDate) {
		this.closingBalanceDate = closingBalanceDate;
	}

	public Integer getStatementNumber() {
		return statementNumber;
	}

	public void setStatementNumber(Integer statementNumber) {
		this.statementNumber = statementNumber;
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

	public String getAccounSerialNo() {
		return accounSerialNo;
	}

	public void setAccounSerialNo(String accounSerialNo) {
		this.accounSerialNo = accounSerialNo;
	}

	public BigDecimal getOpeningBalance() {
		return openingBalance;
	}

	public void setOpeningBalance(BigDecimal openingBalance) {
		this.openingBalance = openingBalance;
	}

	public BigDecimal getClosingBalance() {
		return closingBalance;
	}

	public void setClosingBalance(BigDecimal closingBalance) {
		this.closingBalance = closingBalance;
	}

	public List<StatementExportTO> getDataList() {
		return dataList;
	}

	public void setDataList(List<StatementExportTO> dataList) {
		this.dataList = dataList;
	}

	public boolean isServiceFeeRequired() {
		return serviceFeeRequired;
	}

	public void setServiceFeeRequired(boolean serviceFeeRequired) {
		this.serviceFeeRequired = serviceFeeRequired;
	}

	/**
	 * @return the total of the credit movements of all statements in the range
	 */
	public BigDecimal getTotalCreditAmount() {
		return total(true);
	}

	/**
	 * @return the total of the debit movements of all statements in the range
	 */
	public BigDecimal getTotalDebitAmount() {
		return total(false);
	}

	/**
	 * Adds up the amounts of the credit ("C") or the debit movements of the statements.
	 */
	private BigDecimal total(boolean credits) {
		BigDecimal total = BigDecimal.ZERO;
		if (dataList != null) {
			for (StatementExportTO statement : dataList) {
				if (statement.getDataList() == null) {
					continue;
				}
				for (MovementExportTO movement : statement.getDataList()) {
					if (movement.getAmount() != null && "C".equals(movement.getMovementType()) == credits) {
						total = total.add(movement.getAmount());
					}
				}
			}
		}
		return total;
	}
}
