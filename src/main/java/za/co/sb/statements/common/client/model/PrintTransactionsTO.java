package za.co.sb.statements.common.client.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.MovementTO;

/**
 * The report transfer object of the transactions print of the account detail screen:
 * the account's details, the kind-specific balances (fixed, notice and call deposits, business
 * credit cards, loans) and the movements shown in the selected date range, with their totals.
 */
public class PrintTransactionsTO implements TransferObject {

	private static final long serialVersionUID = 1L;

	/** The account's name. */
	private String accountName;

	/** The account's number. */
	private String accountNumber;

	/** The number of the account the movements belong to. */
	private String transactionAccountNumber;

	/** The account's serial number. */
	private String serialNumber;

	/** The account's type, translated. */
	private String accountType;

	/** The short description of the account's type. */
	private String accountTypeShortDesc;

	/** The date of the opening balance. */
	private Date openingBalanceDate;

	/** The date of the closing balance. */
	private Date closingBalanceDate;

	/** Whether the account is a fixed deposit. */
	private boolean fixedDeposit;

	/** The investment period of a fixed deposit. */
	private String investmentPeriod;

	/** The interest rate. */
	private BigDecimal interestRate;

	/** The opening balance, as text. */
	private String openingBalance;

	/** The closing balance, as text. */
	private String closingBalance;

	/** The maturity date in milliseconds. */
	private Long maturityDate;

	/** The total under notice of a notice deposit. */
	private BigDecimal totalPerNoticePeriod;

	/** The notice period in days. */
	private String noticePeriod;

	/** The deposits not under notice. */
	private BigDecimal depositExcludingNotice;

	/** The total available balance of a call deposit. */
	private BigDecimal totalAvailableBalance;

	/** The total final balance of a call deposit. */
	private BigDecimal totalFinalBalance;

	/** The current balance of a business credit card, as text. */
	private String currentBalance;

	/** The reference account number of a loan. */
	private String accountNumberRef;

	/** The value (commencement) date of a loan. */
	private Date valueDate;

	/** The statement number, -1 for an interim statement. */
	private Integer statementNumber;

	/** The account's owner. */
	private String accountOwner;

	/** The name of the account's bank. */
	private String bankName;

	/** The BIC of the account's bank. */
	private String bic;

	/** The BIC of the bank the movements were booked at. */
	private String transactionBic;

	/** The account's branch (sort) code. */
	private String branchCode;

	/** The account's currency code. */
	private String currency;

	/** The currency code of the movements. */
	private String transactionCurrency;

	/** The name of the account's currency. */
	private String currencyCodeDesc;

	/** The account's IBAN. */
	private String iban;

	/** The first day of the selected date range, as shown. */
	private String dateRangeFrom;

	/** The last day of the selected date range, as shown. */
	private String dateRangeTo;

	/** The balance at the start of the date range, as text. */
	private String dateRangeOpeningBalance;

	/** The balance at the end of the date range, as text. */
	private String dateRangeClosingBalance;

	/** The movements in the date range. */
	private List<MovementTO> movements = new ArrayList<>();

	/** Whether the service fee column is shown. */
	private boolean serviceFeeRequired;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getTransactionAccountNumber() {
		return transactionAccountNumber;
	}

	public void setTransactionAccountNumber(String transactionAccountNumber) {
		this.transactionAccountNumber = transactionAccountNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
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

	public Date getOpeningBalanceDate() {
		return openingBalanceDate;
	}

	public void setOpeningBalanceDate(Date openingBalanceDate) {
		this.openingBalanceDate = openingBalanceDate;
	}

	public Date getClosingBalanceDate() {
		return closingBalanceDate;
	}

	public void setClosingBalanceDate(Date closingBalanceDate) {
		this.closingBalanceDate = closingBalanceDate;
	}

	public boolean isFixedDeposit() {
		return fixedDeposit;
	}

	public void setFixedDeposit(boolean fixedDeposit) {
		this.fixedDeposit = fixedDeposit;
	}

	public String getInvestmentPeriod() {
		return investmentPeriod;
	}

	public void setInvestmentPeriod(String investmentPeriod) {
		this.investmentPeriod = investmentPeriod;
	}

	public BigDecimal getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(BigDecimal interestRate) {
		this.interestRate = interestRate;
	}

	public String getOpeningBalance() {
		return openingBalance;
	}

	public void setOpeningBalance(String openingBalance) {
		this.openingBalance = openingBalance;
	}

	public String getClosingBalance() {
		return closingBalance;
	}

	public void setClosingBalance(String closingBalance) {
		this.closingBalance = closingBalance;
	}

	public Long getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(Long maturityDate) {
		this.maturityDate = maturityDate;
	}

	public BigDecimal getTotalPerNoticePeriod() {
		return totalPerNoticePeriod;
	}

	public void setTotalPerNoticePeriod(BigDecimal totalPerNoticePeriod) {
		this.totalPerNoticePeriod = totalPerNoticePeriod;
	}

	public String getNoticePeriod() {
		return noticePeriod;
	}

	public void setNoticePeriod(String noticePeriod) {
		this.noticePeriod = noticePeriod;
	}

	public BigDecimal getDepositExcludingNotice() {
		return depositExcludingNotice;
	}

	public void setDepositExcludingNotice(BigDecimal depositExcludingNotice) {
		this.depositExcludingNotice = depositExcludingNotice;
	}

	public BigDecimal getTotalAvailableBalance() {
		return totalAvailableBalance;
	}

	public void setTotalAvailableBalance(BigDecimal totalAvailableBalance) {
		this.totalAvailableBalance = totalAvailableBalance;
	}

	public BigDecimal getTotalFinalBalance() {
		return totalFinalBalance;
	}

	public void setTotalFinalBalance(BigDecimal totalFinalBalance) {
		this.totalFinalBalance = totalFinalBalance;
	}

	public String getCurrentBalance() {
		return currentBalance;
	}

	public void setCurrentBalance(String currentBalance) {
		this.currentBalance = currentBalance;
	}

	public String getAccountNumberRef() {
		return accountNumberRef;
	}

	public void setAccountNumberRef(String accountNumberRef) {
		this.accountNumberRef = accountNumberRef;
	}

	public Date getValueDate() {
		return valueDate;
	}

	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}

	public Integer getStatementNumber() {
		return statementNumber;
	}

	public void setStatementNumber(Integer statementNumber) {
		this.statementNumber = statementNumber;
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

	public String getTransactionBic() {
		return transactionBic;
	}

	public void setTransactionBic(String transactionBic) {
		this.transactionBic = transactionBic;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTransactionCurrency() {
		return transactionCurrency;
	}

	public void setTransactionCurrency(String transactionCurrency) {
		this.transactionCurrency = transactionCurrency;
	}

	public String getCurrencyCodeDesc() {
		return currencyCodeDesc;
	}

	public void setCurrencyCodeDesc(String currencyCodeDesc) {
		this.currencyCodeDesc = currencyCodeDesc;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getDateRangeFrom() {
		return dateRangeFrom;
	}

	public void setDateRangeFrom(String dateRangeFrom) {
		this.dateRangeFrom = dateRangeFrom;
	}

	public String getDateRangeTo() {
		return dateRangeTo;
	}

	public void setDateRangeTo(String dateRangeTo) {
		this.dateRangeTo = dateRangeTo;
	}

	public String getDateRangeOpeningBalance() {
		return dateRangeOpeningBalance;
	}

	public void setDateRangeOpeningBalance(String dateRangeOpeningBalance) {
		this.dateRangeOpeningBalance = dateRangeOpeningBalance;
	}

	public String getDateRangeClosingBalance() {
		return dateRangeClosingBalance;
	}

	public void setDateRangeClosingBalance(String dateRangeClosingBalance) {
		this.dateRangeClosingBalance = dateRangeClosingBalance;
	}

	public List<MovementTO> getMovements() {
		return movements;
	}

	public void setMovements(List<MovementTO> movements) {
		this.movements = movements;
	}

	public boolean isServiceFeeRequired() {
		return serviceFeeRequired;
	}

	public void setServiceFeeRequired(boolean serviceFeeRequired) {
		this.serviceFeeRequired = serviceFeeRequired;
	}

	/**
	 * @return the total of the credit movements in the date range
	 */
	public BigDecimal getTotalCreditAmount() {
		return total(true);
	}

	/**
	 * @return the total of the debit movements in the date range
	 */
	public BigDecimal getTotalDebitAmount() {
		return total(false);
	}

	/**
	 * Adds up the amounts of the credit ("C") or the debit movements.
	 */
	private BigDecimal total(boolean credits) {
		BigDecimal total = BigDecimal.ZERO;
		if (movements != null) {
			for (MovementTO movement : movements) {
				if (movement.getAmount() != null && "C".equals(movement.getMovementType()) == credits) {
					total = total.add(movement.getAmount());
				}
			}
		}
		return total;
	}
}
