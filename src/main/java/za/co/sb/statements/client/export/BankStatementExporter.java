/*
 * Writes one or more bank statements as delimited text. writeReport walks the statement list,
 * fills a missing bank name from a BIC lookup, and passes each statement to writeStatement, which
 * builds header rows, balance cells and one body row per movement before calling the inherited
 * writers. The column layout is rebuilt for each statement by createBodyHeaderMap and
 * createCustomBodyHeader, and it must agree with the cell indexes that createDataMapping and
 * writeBalancesElement use. In CSV mode the page header, body header and opening balance are
 * written once for the whole export, tracked by flags on the instance, and the closing balance is
 * written after the last statement; other formats write a full block per statement. Running debit
 * and credit totals are instance fields that are reset for each statement.
 */
package za.co.sb.statements.client.export;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.reference.to.BICCodeListTO;
import za.co.sb.core.reference.to.BICCodeQueryTO;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.statements.common.client.export.DelimitedFormatConfiguration;
import za.co.sb.statements.common.client.export.TextDelimiters;
import za.co.sb.statements.common.client.export.TextExporter;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

public class BankStatementExporter extends TextExporter implements TextDelimiters {
	/**
	 * Once-only guards for CSV output. Each is set on its first write and never reset, so one
	 * instance emits these parts once in its lifetime.
	 */
	private boolean isHeaderWritten = false;
	private boolean isBodyHeaderWritten = false;
	private boolean isOpeningBalanceWritten = false;

	/**
	 * Statements to export, in output order, set through setData before writeReport.
	 * writeBalancesElement reads the BIC of element 0, so the list must hold at least one
	 * statement when balances are written.
	 */
	private List<StatementExportTO> data = new ArrayList<StatementExportTO>();
	private static final String RPT_TITLE = "BANK STATEMENT / TAX INVOICE";
	private static final BigDecimal ZERO = new BigDecimal(0);
	/**
	 * Signed sums of movement amounts for the statement being written. writeStatement resets them,
	 * createDataMapping adds to them, and they feed the EOD totals rows.
	 */
	private BigDecimal debits = ZERO;
	private BigDecimal credits = ZERO;
	/**
	 * Pattern key for movement dates. An empty value makes createDataMapping use the server-side
	 * short date rendering instead of getDateAsString.
	 */
	private String dateFormat = "";
	private static final String DATE = " Transaction Date ";
	private static final String VALUE_DATE = "Value Date";
	private static final String TRANSACTION_REFFERENCE = "Transaction Reference";
	private static final String DESCRIPTION = "Transaction Description";
	private static final String SERVICE_FEE = "Service fee";
	private static final String DEBITS_VALUES = "Debits";
	private static final String CREDITS_VALUES = "Credits";
	private static final String BALANCE = "Balance";
	private static final String TRANSACTION_TYPE = "Type";
	/**
	 * Range bounds used for the Statement Date header when statementDateEnabler is false.
	 */
	private Date statementRangeFromDate = null;
	private Date statementRangeToDate = null;
	/**
	 * When true, the header shows the statement's own date. When false, it shows the range built
	 * from the two range fields.
	 */
	private boolean statementDateEnabler = false;
	/**
	 * Chooses getDescription over getCompositeDescription for every statement. Combined with a BIC
	 * equal to ANGOLA_BIC, it also adds the Transaction Reference column.
	 */
	private boolean isSelectedExportNewFormat;
	/**
	 * A headerData entry with this description is written by writePageHeader as a blank line
	 * instead of a label/value row.
	 */
	private static final String NEW_VALUES = "NEW_LINE";
	/**
	 * Key looked up in the enable/disable map. The Service fee column is added only when its value
	 * parses as true through Boolean.valueOf, which ignores case.
	 */
	private static final String SERVICE_FEE_REQUIRED = "IS_SERVICE_FEE_REQUIRED";
	/**
	 * When isSelectedExportNewFormat is set and a statement's BIC equals this value ignoring case,
	 * that statement gets an extra reference column and extra blank lines around its balances.
	 */
	private static final String ANGOLA_BIC = "SBICAOLU";

	public boolean isSelectedExportNewFormat() {
		return isSelectedExportNewFormat;
	}

	public void setSelectedExportNewFormat(boolean isSelectedExportNewFormat) {
		this.isSelectedExportNewFormat = isSelectedExportNewFormat;
	}

	public void setStatementDateEnabler(boolean statementDateEnabler) {
		this.statementDateEnabler = statementDateEnabler;
	}

	public BankStatementExporter(String delimiter) {
		super(delimiter);
	}

	public BankStatementExporter(String delimiter, Map<String, String> enableDisableMap) {
		super(delimiter, enableDisableMap);
	}

	/**
	 * A missing bank name is resolved by querying the SwiftBICList flow with the statement's BIC
	 * and taking the institution name of the first result; a null or empty result leaves the name
	 * null. The CSV closing balance is written once, after the last statement, and only if that
	 * last statement is CSV and shows balances. For example, with three statements it fires only
	 * at i == 2.
	 */
	protected void writeReport() {
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				StatementExportTO statementExportTO = data.get(i);
				if (statementExportTO.getBankName() == null) {
					BICCodeQueryTO queryTO = new BICCodeQueryTO();
					queryTO.setBicSwift(statementExportTO.getBic());

					BICCodeListTO list = (BICCodeListTO) FlowFactory.getInstance().getFlowController().getTO("SwiftBICList", queryTO);

					if (list != null && list.getList() != null && !list.getList().isEmpty()) {
						BICCodeTO bankDetails = (BICCodeTO) list.getList().get(0);
						if (bankDetails != null) {
							statementExportTO.setBankName(bankDetails.getInstitutionName());
						}
					}
				}
				writeStatement(statementExportTO);
				if (statementExportTO.isCsv() && statementExportTO.isShowBalance() && data.size() - 1 == i)
					writeClosingBalance();
			}
		}
	}

	/**
	 * Writes one statement in this order: layout, header block, page and body headers, balances,
	 * body rows, optional EOD totals, then the summary. headerData and balData are replaced on
	 * every call, so the inherited writers see only this statement's values.
	 */
	private void writeStatement(StatementExportTO statementExportTO) {
		boolean showBalance = statementExportTO.isShowBalance();
		setCsv(statementExportTO.isCsv());
		headerData = new ArrayList<HeaderValueHolder>();
		balData = new ArrayList<String>();
		CurrencyDetails currDetls = CurrencyDetails.getInstance();
		String CURRENCY_CODE = statementExportTO.getCurrency();
		// The map must be built before createCustomBodyHeader runs, because that method looks up
		// each header label in it to get the column index.
		createBodyHeaderMap(showBalance, statementExportTO.isCsv(), statementExportTO.getBic());
		createCustomBodyHeader(showBalance, statementExportTO.isCsv(), statementExportTO.getBic());
		if (!statementExportTO.isCsv()) {
			writeToFile(RPT_TITLE);
			writeToFile(NEWLINE);

		}

		DateFormat dt = new SimpleDateFormat("yyyy/MM/dd");
		Date fromDate = getStatementRangeFromDate();
		Date toDate = getStatementRangeToDate();
		String fromFinal = null, toFinal = null;
		// Both bounds are required. If either is unset, fromFinal and toFinal stay null and the
		// header reads "null to null".
		if (getStatementRangeFromDate() != null && getStatementRangeToDate() != null) {
			fromFinal = dt.format(fromDate);
			toFinal = dt.format(toDate);
		}

		headerData.add(new HeaderValueHolder(NEW_VALUES, ""));

		headerData.add(new HeaderValueHolder("Name of account:", statementExportTO.getAccountName()));

		headerData.add(new HeaderValueHolder("Account owner:", statementExportTO.getAccountOwner()));

		if (statementDateEnabler) {
			headerData.add(new HeaderValueHolder("Statement Date:",
					DateConverter2
							.renderDateAsString(new Date(statementExportTO.getStatementDate().longValue()),
									SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER)));

		} else {

			headerData.add(new HeaderValueHolder("Statement Date:", fromFinal + " to " + toFinal));
		}

		// A statement number of -1 is shown as the internationalized text for the key INIinterim
		// instead of the number.
		headerData.add(new HeaderValueHolder("Statement number: ",
				statementExportTO.getStatementNumber().intValue() != -1 ? statementExportTO.getStatementNumber().toString() : Internationalizer.getInstance().retrieveValue("INIinterim")));

		headerData.add(new HeaderValueHolder(NEW_VALUES, ""));

		headerData.add(new HeaderValueHolder("Account Type: ", statementExportTO.getAccountType()));

		headerData.add(new HeaderValueHolder("Account Currency:  ", statementExportTO.getCurrency() + " "
				+ statementExportTO.getCurrencyNameFirst()));
		headerData.add(new HeaderValueHolder("Sort code:  ", statementExportTO.getBranchCode()));

		headerData.add(new HeaderValueHolder("Account Number: ", statementExportTO.getAccountNumber()));
		headerData.add(new HeaderValueHolder(NEW_VALUES, ""));

		// CSV output joins all statements into one table, so the headers appear only before the
		// first statement. Other formats repeat them for each statement.
		if (statementExportTO.isCsv()) {
			if (!isHeaderWritten) {
				writePageHeader();
				isHeaderWritten = true;
			}
		} else {
			writePageHeader();
		}
		if (statementExportTO.isCsv()) {
			if (!isBodyHeaderWritten) {
				writeBodyHeader();
				isBodyHeaderWritten = true;
			}
		} else {
			writeBodyHeader();
		}
		// Each balance is formatted with or without separators according to the inherited
		// thousandSeparater flag. A null balance stays an empty string.
		String openBal = "", closingBal = "";
		if (statementExportTO.getOpeningBalance() != null) {
			if (thousandSeparater) {
				openBal = currDetls.getFormattedAmount(statementExportTO.getOpeningBalance().toString(), CURRENCY_CODE);
			} else {
				openBal = currDetls.getFormattedWtsAmount(statementExportTO.getOpeningBalance().toString(), CURRENCY_CODE);
			}
		}
		if (statementExportTO.getClosingBalance() != null) {
			if (thousandSeparater) {
				closingBal = currDetls.getFormattedAmount(statementExportTO.getClosingBalance().toString(), CURRENCY_CODE);
			} else {
				closingBal = currDetls.getFormattedWtsAmount(statementExportTO.getClosingBalance().toString(), CURRENCY_CODE);
			}
		}

		// balData positions are fixed: 0 is the opening amount, 1 the closing amount, 2 the
		// opening date and 3 the closing date. writeBalancesElement selects from them by these
		// indexes.
		balData.add(wrapCommaText(openBal));
		balData.add(wrapCommaText(closingBal));
		if (statementExportTO.getOpeningBalanceDate() != null && !statementExportTO.getOpeningBalanceDate().toString().equals(""))
			balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getOpeningBalanceDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
		else
			balData.add("");
		if (statementExportTO.getClosingBalanceDate() != null && !statementExportTO.getClosingBalanceDate().toString().equals(""))
			balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getClosingBalanceDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
		else
			balData.add("");

		// In non-CSV output the opening balance is written for each statement. In CSV output it is
		// written once per export, and only for a statement that shows balances.
		if (DelimitedFormatConfiguration.openingBal) {
			if (!statementExportTO.isCsv()) {
				writeOpeningBalance();
				// In the new format with ANGOLA_BIC, a blank line separates the opening balance
				// from the rows that follow.
				if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(statementExportTO.getBic())) {
					writeToFile(NEWLINE);
				}
			}
			if (statementExportTO.isCsv() && statementExportTO.isShowBalance() && !isOpeningBalanceWritten) {
				writeOpeningBalance();
				if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(statementExportTO.getBic())) {
					writeToFile(NEWLINE);
				}
				isOpeningBalanceWritten = true;
			}
		}

		// Display body information.
		debits = ZERO;
		// The totals restart here so the EOD rows reflect only this statement's movements.
		credits = ZERO;
		// for CFC we are on-purpose populating the OriginatorReference to CustomerReference
		if (!statementExportTO.getDataList().isEmpty()) {
			for (int i = 0; i < statementExportTO.getDataList().size(); i++) {
				MovementExportTO movementExportTO = (MovementExportTO) statementExportTO.getDataList().get(i);
				if ("CFC ACCOUNT".equalsIgnoreCase(statementExportTO.getAccountType()) && StringUtils.isEmpty(movementExportTO.getCustomerReference())) {
					movementExportTO.setCustomerReference(movementExportTO.getOriginatorReference());
				}
			}
		}

		// The first movement is always mapped with its dates. Later movements get dates only when
		// DelimitedFormatConfiguration.allDates is set; otherwise their date cells are blank.
		if (!statementExportTO.getDataList().isEmpty()) {
			MovementExportTO firstMovementExportTO = (MovementExportTO) statementExportTO.getDataList().get(0);
			createDataMapping(firstMovementExportTO, CURRENCY_CODE, true, statementExportTO, dateFormat);
			writeBodyRecord();
			if (statementExportTO.getDataList().size() > 1) {
				for (int i = 1; i < statementExportTO.getDataList().size(); i++) {
					MovementExportTO movementExportTO = (MovementExportTO) statementExportTO.getDataList().get(i);
					createDataMapping(movementExportTO, CURRENCY_CODE, DelimitedFormatConfiguration.allDates, statementExportTO, dateFormat);
					writeBodyRecord();
				}
			}
			// The non-CSV closing balance is written here for each statement. For CSV output,
			// writeReport writes it once at the end.
			if (!statementExportTO.isCsv()) {
				if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(statementExportTO.getBic())) {
					writeToFile(NEWLINE);
				}
				writeClosingBalance();
			}
			// Write EOD totals.
			if (DelimitedFormatConfiguration.eodTotals) {
				// The EOD rows show the accumulated signed sums. For movements of -50, 20 and 0,
				// debits is -50 and credits is 20, because zero counts as a credit.
				String debitStr = "", creditStr = "";
				if (thousandSeparater) {
					debitStr = wrapCommaText(currDetls.getFormattedAmount(debits.toString(), CURRENCY_CODE));
					creditStr = wrapCommaText(currDetls.getFormattedAmount(credits.toString(), CURRENCY_CODE));
				} else {
					debitStr = wrapCommaText(currDetls.getFormattedWtsAmount(debits.toString(), CURRENCY_CODE));
					creditStr = wrapCommaText(currDetls.getFormattedWtsAmount(credits.toString(), CURRENCY_CODE));
				}
				createEODDataMapping('D', debitStr);
				writeBodyRecord();
				createEODDataMapping('C', creditStr);
				writeBodyRecord();
			}
		} else {
			// With no movements there are no body rows or EOD totals, but the non-CSV closing
			// balance is still written.
			if (!statementExportTO.isCsv()) {
				if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(statementExportTO.getBic())) {
					writeToFile(NEWLINE);
				}
				writeClosingBalance();
			}
		}
		// Non-CSV output ends with a summary block written through writePageHeader. Its totals
		// come from the statement, not from the debits and credits fields, and a null total prints
		// a single space.
		if (!statementExportTO.isCsv()) {
			headerData.clear();
			headerData.add(new HeaderValueHolder(NEW_VALUES, ""));
			headerData.add(new HeaderValueHolder("Summary of transactions", ""));
			headerData.add(new HeaderValueHolder("Credits  ", statementExportTO.getTotalCreditAmount() != null ? statementExportTO.getTotalCreditAmount().toString() : " "));
			headerData.add(new HeaderValueHolder("Debits  ", statementExportTO.getTotalDebitAmount() != null ? statementExportTO.getTotalDebitAmount().toString() : " "));

			writePageHeader();
		}
		writeToFile(NEWLINE);

	}

	/**
	 * Fills bodyDataMap for one movement, using the same column indexes that createBodyHeaderMap
	 * assigned. It adds the amount to debits when negative and to credits otherwise. The debit and
	 * credit cells are chosen by movement type D or C, not by sign, and any other type leaves both
	 * blank. A C movement with no amount shows 0.
	 */
	private void createDataMapping(MovementExportTO movementExportTO, String CURRENCY_CODE, boolean allDates, StatementExportTO statementExportTO, String dateFormat) {
		CurrencyDetails currDetls = CurrencyDetails.getInstance();
		bodyDataMap = new HashMap<Integer, String>();
		if (allDates) {
			
			// A non-empty dateFormat selects a pattern through getDateAsString and
			// getValueDateAsString. Otherwise both dates use DateConverter2's short rendering in
			// the server time zone.
			if ((dateFormat != null) && (!"".equals(dateFormat))) {
				bodyDataMap.put(0, getDateAsString(movementExportTO.getMovementDate(), dateFormat));
				bodyDataMap.put(1, getValueDateAsString(movementExportTO.getValueDate(), dateFormat));
			} else {
				bodyDataMap.put(0, DateConverter2.renderDateAsString(
						new Date(movementExportTO.getMovementDate().longValue()), SBDateFormats.SHORT,
						SBDateFormats.NONE, SBTimeZones.SERVER));
				bodyDataMap.put(1, DateConverter2.renderDateAsString(movementExportTO.getValueDate(),
						SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
			}
		} else {

			bodyDataMap.put(0, "");
			bodyDataMap.put(1, "");
		}

		// New-format layout for ANGOLA_BIC. Putting the reference at index 2 shifts every later
		// column by one; without the service fee, type is 4, debits 5, credits 6 and balance 7.
		if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(statementExportTO.getBic())) {
			bodyDataMap.put(2, wrapCommaText(movementExportTO.getBankRef()));
			// Inside this branch the new-format flag is already true, so the plain description is
			// always the one used.
			bodyDataMap.put(3, wrapCommaText(isSelectedExportNewFormat() ? movementExportTO.getDescription() : movementExportTO.getCompositeDescription()));
			BigDecimal amount = movementExportTO.getAmount();
			if (amount.compareTo(ZERO) < 0) {
				debits = debits.add(amount);
			} else {
				credits = credits.add(amount);
			}
			String runningBalance = "";
			if (movementExportTO.getRunningBalance() != null) {
				if (thousandSeparater) {
					runningBalance = currDetls.getFormattedAmount(movementExportTO.getRunningBalance().toString(), CURRENCY_CODE);
				} else {
					runningBalance = currDetls.getFormattedWtsAmount(movementExportTO.getRunningBalance().toString(), CURRENCY_CODE);
				}
			}
			bodyDataMap.put(4, movementExportTO.getType() != null ? movementExportTO.getType() : "");

			// When the service fee is enabled, the fee takes index 5 and debits, credits and
			// balance move to 6, 7 and 8.
			if (getEnableDisableMap() != null && getEnableDisableMap().get(SERVICE_FEE_REQUIRED) != null && Boolean.valueOf(getEnableDisableMap().get(SERVICE_FEE_REQUIRED))) {

				bodyDataMap.put(5, movementExportTO.getServiceFee() != null ? movementExportTO.getServiceFee().toString() : "");

				bodyDataMap.put(8, wrapCommaText(runningBalance));
				if ("D".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(6, movementExportTO.getAmount().toString());
				} else {
					bodyDataMap.put(6, "");
				}
				if ("C".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(7, movementExportTO.getAmount() != null ? movementExportTO.getAmount().toString() : "0");
				} else {
					bodyDataMap.put(7, "");
				}
			} else {
				bodyDataMap.put(7, wrapCommaText(runningBalance));
				if ("D".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(5, movementExportTO.getAmount().toString());
				} else {
					bodyDataMap.put(5, "");
				}
				if ("C".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(6, movementExportTO.getAmount() != null ? movementExportTO.getAmount().toString() : "0");
				} else {
					bodyDataMap.put(6, "");
				}
			}
		} else {

			// Default layout: description at 2 and type at 3, then the fee at 4 when enabled,
			// followed by debits, credits and balance.
			bodyDataMap.put(2, wrapCommaText(isSelectedExportNewFormat() ? movementExportTO.getDescription() : movementExportTO.getCompositeDescription()));
			BigDecimal amount = movementExportTO.getAmount();
			if (amount.compareTo(ZERO) < 0) {
				debits = debits.add(amount);
			} else {
				credits = credits.add(amount);
			}
			String runningBalance = "";
			if (movementExportTO.getRunningBalance() != null) {
				if (thousandSeparater) {
					runningBalance = currDetls.getFormattedAmount(movementExportTO.getRunningBalance().toString(), CURRENCY_CODE);
				} else {
					runningBalance = currDetls.getFormattedWtsAmount(movementExportTO.getRunningBalance().toString(), CURRENCY_CODE);
				}
			}
			bodyDataMap.put(3, movementExportTO.getType() != null ? movementExportTO.getType() : "");

			if (getEnableDisableMap() != null && getEnableDisableMap().get(SERVICE_FEE_REQUIRED) != null && Boolean.valueOf(getEnableDisableMap().get(SERVICE_FEE_REQUIRED))) {

				bodyDataMap.put(4, movementExportTO.getServiceFee() != null ? movementExportTO.getServiceFee().toString() : "");

				bodyDataMap.put(7, wrapCommaText(runningBalance));
				if ("D".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(5, movementExportTO.getAmount().toString());
				} else {
					bodyDataMap.put(5, "");
				}
				if ("C".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(6, movementExportTO.getAmount() != null ? movementExportTO.getAmount().toString() : "0");
				} else {
					bodyDataMap.put(6, "");
				}
			} else {
				// Without the fee, debits is 4, credits 5 and balance 6, which matches the default
				// branch of createBodyHeaderMap.
				bodyDataMap.put(6, wrapCommaText(runningBalance));
				if ("D".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(4, movementExportTO.getAmount().toString());
				} else {
					bodyDataMap.put(4, "");
				}
				if ("C".equals(movementExportTO.getMovementType())) {
					bodyDataMap.put(5, movementExportTO.getAmount() != null ? movementExportTO.getAmount().toString() : "0");
				} else {
					bodyDataMap.put(5, "");
				}
			}
		}

	}

	public List<StatementExportTO> getData() {
		return data;
	}

	public void setData(List<StatementExportTO> data) {
		this.data = data;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Maps the two accepted keys, DD/MM/YYYY and DD/MM, to SimpleDateFormat patterns; any other
	 * value falls back to yyyy/MM/dd. A null epoch-millisecond value yields an empty string.
	 */
	private String getDateAsString(Long dateLongValue, String format) {
		String defaultFormat = "yyyy/MM/dd";
		if ("DD/MM/YYYY".equals(format))
			defaultFormat = "dd/MM/yyyy";
		else if ("DD/MM".equals(format))
			defaultFormat = "dd/MM";
		SimpleDateFormat simpleFormat = new SimpleDateFormat(defaultFormat);
		return dateLongValue != null ? simpleFormat.format(new Date(dateLongValue.longValue())) : "";
	}

	/**
	 * Uses the same pattern choice as getDateAsString but takes a Date directly. A null date gives
	 * an empty string.
	 */
	private String getValueDateAsString(Date dateLongValue, String format) {
		String defaultFormat = "yyyy/MM/dd";
		if ("DD/MM/YYYY".equals(format))
			defaultFormat = "dd/MM/yyyy";
		else if ("DD/MM".equals(format))
			defaultFormat = "dd/MM";
		SimpleDateFormat simpleFormat = new SimpleDateFormat(defaultFormat);
		return dateLongValue != null ? simpleFormat.format(dateLongValue) : "";
	}

	/**
	 * Writes each headerData entry as the description, then " ," and the value, on its own line.
	 * NEW_LINE markers produce blank lines, and the list order is the output order.
	 */
	@Override
	protected void writePageHeader() {
		for (HeaderValueHolder holder : headerData) {
			if (holder.getDescription().equals(NEW_VALUES))
				writeToFile(NEWLINE);
			else {
				writeToFile(holder.getDescription() + " ," + holder.getValue());
				writeToFile(NEWLINE);
			}
		}
	}

	/**
	 * Builds the visible column labels in output order and turns each into its bodyDataMap index
	 * through bodyHeaderMap, so bodyHeader[j] names the cell for column j. A label missing from
	 * the map would give a null index, so this method and createBodyHeaderMap must apply the same
	 * ANGOLA_BIC and service-fee conditions.
	 */
	protected void createCustomBodyHeader(boolean showBalance, boolean iscsv, String Bic) {
		customBodyHeader = new ArrayList<String>();

		customBodyHeader.add(DATE);
		customBodyHeader.add(VALUE_DATE);
		if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(Bic)) {
			customBodyHeader.add(TRANSACTION_REFFERENCE);
		}
		customBodyHeader.add(DESCRIPTION);
		customBodyHeader.add(TRANSACTION_TYPE);
		if (getEnableDisableMap() != null && getEnableDisableMap().get(SERVICE_FEE_REQUIRED) != null && Boolean.valueOf(getEnableDisableMap().get(SERVICE_FEE_REQUIRED))) {
			customBodyHeader.add(SERVICE_FEE);
		}
		customBodyHeader.add(DEBITS_VALUES);
		customBodyHeader.add(CREDITS_VALUES);
		customBodyHeader.add(BALANCE);

		bodyHeader = new Integer[customBodyHeader.size()];
		for (int j = 0; j < customBodyHeader.size(); j++) {
			bodyHeader[j] = bodyHeaderMap.get(customBodyHeader.get(j));
		}
	}

	/**
	 * Gives each column label a contiguous cell index starting at 0. With both the reference and
	 * fee columns the highest index is 8; with neither it is 6.
	 */
	protected void createBodyHeaderMap(boolean showBalance, boolean iscsv, String Bic) {
		bodyHeaderMap = new HashMap<String, Integer>();
		bodyHeaderMap.put(DATE, 0);
		bodyHeaderMap.put(VALUE_DATE, 1);
		if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(Bic)) {
			bodyHeaderMap.put(TRANSACTION_REFFERENCE, 2);
			bodyHeaderMap.put(DESCRIPTION, 3);
			bodyHeaderMap.put(TRANSACTION_TYPE, 4);
			if (getEnableDisableMap() != null && getEnableDisableMap().get(SERVICE_FEE_REQUIRED) != null && Boolean.valueOf(getEnableDisableMap().get(SERVICE_FEE_REQUIRED))) {
				bodyHeaderMap.put(SERVICE_FEE, 5);
				bodyHeaderMap.put(DEBITS_VALUES, 6);
				bodyHeaderMap.put(CREDITS_VALUES, 7);
				bodyHeaderMap.put(BALANCE, 8);
			} else {
				bodyHeaderMap.put(DEBITS_VALUES, 5);
				bodyHeaderMap.put(CREDITS_VALUES, 6);
				bodyHeaderMap.put(BALANCE, 7);
			}
		} else {
			bodyHeaderMap.put(DESCRIPTION, 2);
			bodyHeaderMap.put(TRANSACTION_TYPE, 3);
			if (getEnableDisableMap() != null && getEnableDisableMap().get(SERVICE_FEE_REQUIRED) != null && Boolean.valueOf(getEnableDisableMap().get(SERVICE_FEE_REQUIRED))) {
				bodyHeaderMap.put(SERVICE_FEE, 4);
				bodyHeaderMap.put(DEBITS_VALUES, 5);
				bodyHeaderMap.put(CREDITS_VALUES, 6);
				bodyHeaderMap.put(BALANCE, 7);
			} else {
				bodyHeaderMap.put(DEBITS_VALUES, 4);
				bodyHeaderMap.put(CREDITS_VALUES, 5);
				bodyHeaderMap.put(BALANCE, 6);
			}
		}

	}

	/**
	 * Writes one balance line aligned with the body columns. It has an empty first field, the date
	 * under Value Date, the BALANCES label under Description, the amount under Balance, and blank
	 * fields between them. fieldType indexes BALANCES, while dataType and date index balData. The
	 * ANGOLA_BIC check reads the first statement in data, not the statement being written.
	 */
	protected void writeBalancesElement(int fieldType, int dataType, int date) {
		String dateData = "";
		String amountData = "";
		String description = "";
		if (customBodyHeader.contains(VALUE_DATE) && Integer.toString(date) != null) {
			dateData = balData.get(date);
		}
		if (customBodyHeader.contains(BALANCE)) {
			amountData = balData.get(dataType);
		}
		if (customBodyHeader.contains(DESCRIPTION)) {
			description = BALANCES[fieldType];
		}
		// Each extra column adds one comma. The default layout without the fee gives seven fields,
		// and the reference and fee columns each add one, so the line stays as wide as the body
		// header.
		if (getEnableDisableMap() != null && getEnableDisableMap().get(SERVICE_FEE_REQUIRED) != null && Boolean.valueOf(getEnableDisableMap().get(SERVICE_FEE_REQUIRED))) {
			if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(data.get(0).getBic())) {
				writeToFile("," + dateData + "," + "," + description + "," + "," + "," + "," + "," + amountData);
			} else {
				writeToFile("," + dateData + "," + description + "," + "," + "," + "," + "," + amountData);
			}
		} else {
			if (isSelectedExportNewFormat() && ANGOLA_BIC.equalsIgnoreCase(data.get(0).getBic())) {

				writeToFile("," + dateData + "," + "," + description + "," + "," + "," + "," + amountData);
			} else {
				writeToFile("," + dateData + "," + description + "," + "," + "," + "," + amountData);
			}
		}
		writeToFile(NEWLINE);
	}

	public Date getStatementRangeFromDate() {
		return statementRangeFromDate;
	}

	public void setStatementRangeFromDate(Date statementRangeFromDate) {
		this.statementRangeFromDate = statementRangeFromDate;
	}

	public Date getStatementRangeToDate() {
		return statementRangeToDate;
	}

	public void setStatementRangeToDate(Date statementRangeToDate) {
		this.statementRangeToDate = statementRangeToDate;
	}

}
