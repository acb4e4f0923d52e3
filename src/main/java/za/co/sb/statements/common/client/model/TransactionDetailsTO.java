package za.co.sb.statements.common.client.model;

import za.co.sb.core.to.TransferObject;

/**
 * The report transfer object of the transaction details print: the values of the chosen
 * transaction, as shown in the transactions table, and its account's type and bank.
 */
public class TransactionDetailsTO implements TransferObject {

	private static final long serialVersionUID = 1L;

	/** The transaction's value date. */
	private String valueDate;

	/** The transaction's book date. */
	private String bookDate;

	/** The transaction's type. */
	private String transactionType;

	/** The transaction's description. */
	private String description;

	/** The customer's reference. */
	private String customerRef;

	/** The signed amount. */
	private String amount;

	/** The currency code. */
	private String currency;

	/** The number of the statement that holds the transaction. */
	private String statementNumber;

	/** The description of the account's type. */
	private String accountTypeDescription;

	/** The BIC of the account's bank. */
	private String bic;

	public String getValueDate() {
		return valueDate;
	}

	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}

	public String getBookDate() {
		return bookDate;
	}

	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCustomerRef() {
		return customerRef;
	}

	public void setCustomerRef(String customerRef) {
		this.customerRef = customerRef;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatementNumber() {
		return statementNumber;
	}

	public void setStatementNumber(String statementNumber) {
		this.statementNumber = statementNumber;
	}

	public String getAccountTypeDescription() {
		return accountTypeDescription;
	}

	public void setAccountTypeDescription(String accountTypeDescription) {
		this.accountTypeDescription = accountTypeDescription;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}
}
