/*
 * Static helpers used when statements are exported, printed or bulk-downloaded. Two fixed lookup
 * tables turn an action name or a file-format label into a report type code or a report template
 * alias, and getBulkDownloadRequestTO packs a query, template and the current user's settings into
 * a bulk report request. Other helpers pad VAT descriptions into quoted fixed-width fields, format
 * dates, amounts and codes, and join fields into comma-separated lines. The interim statement,
 * whose number is "Interim", is matched by the key "-1" instead of its own key, so
 * getUpdatedStatementKeys and the movement-counting helpers rely on the same convention.
 */
package za.co.sb.statements.client.export;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.report.template.util.ReportTemplateEnum;
import za.co.sb.statements.cva.statementservice.to.BulkReportAccountGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportAccountTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementBulkReportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.TemplateFileOptionsTO;

public class ExportStatementsUtil {

	private static final String VAT_FORMAT = "%-35s";
	private static final String SPACE_CONST = " ";
	public static final char QUOTES_CONST = '\"';
	/**
	 * exportMovementLimitExceed reports true only when the summed movement count is strictly above
	 * this, so exactly 7000 movements still pass.
	 */
	private static final int EXPORT_LIMIT = 7000;
	private static final String ALLIGN_VALUES = "%-38s";
	/**
	 * Right-aligns the value in 38 characters by padding on the left, unlike the left-aligned
	 * 38-wide ALLIGN_VALUES.
	 */
	private static final String SPACE_EXPRESSION = "%1$38s";
	public static final String PDF_CONST = "PDF";
	public static final String PRINT_DATE_RANGE = "RangePrint";
	public static final String BULK_INFO_DIALOG_CALL = "BulkDownloadInfoPopUpCall";
	public static final String BULK_SEND_REPORT_REQUEST_CALL = "sendBulkReportRequest";
	private static final String PRINT_SELECTED_STMT_REPORT_TYPE = "PRINT_STMTS";
	private static final String PRINT_SELECTED_BCC_STMT_REPORT_TYPE = "PRINT_BCC_STMTS";
	private static final String VIEW_PRINT_BCC_STMT_REPORT_TYPE = "VIEW_BCC_STMT";
	private static final String PRINT_DATE_RANGE_STMT_REPORT_TYPE = "PRINT_DATE_RANGE_STMTS";
	private static final String EXPORT_SELECTED_STMT_PDF_REPORT_TYPE = "EXPORT_STMTS";
	private static final String VIEW_PRINT_STMT_REPORT_TYPE = "VIEW_STMT";
	private static final String BANK_STATEMENT_V1_CD_REPORT_ALIAS = ReportTemplateEnum.BANK_STATEMENT_V1_CD.toString();
	private static final String BANK_STATEMENT_NEW_D_REPORT_ALIAS = ReportTemplateEnum.BANK_STATEMENT_NEW_D.toString();
	private static final String BCC_BANK_STATEMENT_REPORT_ALIAS = ReportTemplateEnum.BCC_BANK_STATEMENT.toString();
	private static final String BCC_STATEMENT_REPORT_ALIAS = ReportTemplateEnum.BCC_STATEMENT.toString();
	private static final String BANK_STATEMENT_NEW_CD_REPORT_ALIAS = ReportTemplateEnum.BANK_STATEMENT_NEW_CD.toString();
	/**
	 * Stands in for the interim statement's own key, both in rewritten request keys and when
	 * matching statements to count their movements.
	 */
	public static final String INTERIM_STATEMENT_KEY = "-1";

	/**
	 * All members are static, so the class is never instantiated.
	 */
	private ExportStatementsUtil() {

	}

    /**
     * Maps an action name to a report type code; the keys "PDF" and "RangePrint" equal PDF_CONST
     * and PRINT_DATE_RANGE. The map is read-only, and a put on it throws
     * UnsupportedOperationException.
     */
    public static final Map<String, String> BULK_DOWNLOAD_REPORT_TYPE_MAP;
	static {
		final Map<String, String> map = new HashMap<>();
		map.put("ViewStatementAction", VIEW_PRINT_STMT_REPORT_TYPE);
		map.put("StatementPrintableVersionAction_New", VIEW_PRINT_STMT_REPORT_TYPE);
		map.put("PrintStatements", PRINT_SELECTED_STMT_REPORT_TYPE);
		map.put("PrintStatementsNew", PRINT_SELECTED_STMT_REPORT_TYPE);
		map.put("PrintBCCStatements", PRINT_SELECTED_BCC_STMT_REPORT_TYPE);
		map.put("StatementPrintableBusinessCredit", VIEW_PRINT_BCC_STMT_REPORT_TYPE);
		map.put("DoubleClickAction", VIEW_PRINT_STMT_REPORT_TYPE);
		map.put("StatementPrintableVersionAction", VIEW_PRINT_STMT_REPORT_TYPE);
		map.put("PDF", EXPORT_SELECTED_STMT_PDF_REPORT_TYPE);
		map.put("RangePrint", PRINT_DATE_RANGE_STMT_REPORT_TYPE);
		BULK_DOWNLOAD_REPORT_TYPE_MAP = Collections.unmodifiableMap(map);
    }

	/**
	 * Maps a file-format label or action name to a template alias; lookups are exact,
	 * case-sensitive string matches, so a label must be spelled as it is here.
	 */
	public static final Map<String, String> BULK_DOWNLOAD_ACTION_RPT_FILE_MAP;
	static {
		final Map<String, String> map = new HashMap<>();
		map.put("Adope PDF file Version 1 (*.pdf)", BANK_STATEMENT_NEW_CD_REPORT_ALIAS);
		map.put("Adope PDF file Version 2 (*.pdf)", BANK_STATEMENT_V1_CD_REPORT_ALIAS);
		map.put("PDF file Version 1 (*.pdf)", BANK_STATEMENT_V1_CD_REPORT_ALIAS);
		map.put("PDF file new (*.pdf)", BANK_STATEMENT_NEW_D_REPORT_ALIAS);
		map.put("StatementPrintableVersionAction_New", BANK_STATEMENT_NEW_D_REPORT_ALIAS);
		map.put("PrintStatementsNew", BANK_STATEMENT_NEW_D_REPORT_ALIAS);
		map.put("PrintStatements", BANK_STATEMENT_V1_CD_REPORT_ALIAS);
		map.put("StatementPrintableVersionAction", BANK_STATEMENT_V1_CD_REPORT_ALIAS);
		map.put("PrintBCCStatements", BCC_BANK_STATEMENT_REPORT_ALIAS);
		map.put("StatementPrintableBusinessCredit", BCC_STATEMENT_REPORT_ALIAS);
		map.put("DoubleClickAction", BANK_STATEMENT_V1_CD_REPORT_ALIAS);
		map.put("ViewStatementAction", BANK_STATEMENT_NEW_D_REPORT_ALIAS);
		map.put("PrintDateRangeStatements_New", BANK_STATEMENT_NEW_D_REPORT_ALIAS);
		map.put("PrintDateRangeStatements", BANK_STATEMENT_V1_CD_REPORT_ALIAS);
		map.put("PrintBCCDateRangeStatements", BCC_BANK_STATEMENT_REPORT_ALIAS);
		BULK_DOWNLOAD_ACTION_RPT_FILE_MAP = Collections.unmodifiableMap(map);
	}

	/**
	 * Produces a quoted field in one of three layouts. With a description and indicator, the
	 * description is cut or padded to 35, then a space and the indicator follow, e.g. "Bank fee"
	 * and "##" give "Bank fee" plus 27 spaces, then " ##". With no indicator, the description is
	 * cut or padded to 38. With an empty description, the indicator is right-aligned in 38
	 * characters, or 38 spaces when it is null.
	 */
	public static String getVatDescr(String vatIndicator, String vatDescr) {
		String result = null;
		if (StringUtils.isNotEmpty(vatDescr)) {
			if (StringUtils.isNotEmpty(vatIndicator)) {
				String descrValue = vatDescr.length() > 35 ? vatDescr.substring(0, 35) : String.format(ExportStatementsUtil.VAT_FORMAT, vatDescr);
				result = ExportStatementsUtil.QUOTES_CONST + descrValue + ExportStatementsUtil.SPACE_CONST + vatIndicator + ExportStatementsUtil.QUOTES_CONST;
			} else {
				result = ExportStatementsUtil.QUOTES_CONST + (vatDescr.length() > 38 ? vatDescr.substring(0, 38) : String.format(ExportStatementsUtil.ALLIGN_VALUES, vatDescr)) + ExportStatementsUtil.QUOTES_CONST;
			}
		} else {
			result = ExportStatementsUtil.QUOTES_CONST + String.format(ExportStatementsUtil.SPACE_EXPRESSION, vatIndicator == null ? "" : vatIndicator) + ExportStatementsUtil.QUOTES_CONST;
		}
		return result;

	}

	/**
	 * The description is cut or padded to maxLength, and a null description counts as empty. Only
	 * when the indicator is "##" and the flag is set are its last three characters replaced by a
	 * space and the indicator. For example, maxLength 10 and "Service charge" give "Service ch",
	 * then "Service ##". That branch needs maxLength of at least 3 or substring throws.
	 */
	public static String getVatDescrPropMigratedFormat(String vatIndicator, String vatDescr, int maxLength, boolean customizeVatIndicatorSelected) {
		String result = null;
		boolean isTransactionVatable = "##".equals(vatIndicator);
		vatDescr = vatDescr == null ? "" : vatDescr;
		String formattedVatDesc = vatDescr.length() > maxLength ?
				vatDescr.substring(0, maxLength) : String.format("%-" + maxLength + "s", vatDescr);
		result = isTransactionVatable && customizeVatIndicatorSelected ?
				formattedVatDesc.substring(0, maxLength - 3) + " " + vatIndicator : formattedVatDesc;
		return ExportStatementsUtil.QUOTES_CONST + result + ExportStatementsUtil.QUOTES_CONST;
	}

	/**
	 * Case-sensitive: "PDF file new (*.pdf)" matches through its uppercase word, but a label with
	 * only lowercase "pdf" does not.
	 */
	public static boolean pdfFormat(String format) {
		return StringUtils.isNotEmpty(format) && format.contains(PDF_CONST);
	}

	/**
	 * A null or empty statement list gives false without reading the query. Otherwise the query
	 * must be non-null; its key array takes precedence over the single key, and when both are null
	 * the count stays 0.
	 */
	public static boolean exportMovementLimitExceed(ExportStatementQueryTO exportQueryTO, StatementListTO statementListTO) {
		int rez = 0;
		if(statementListTO != null && !CollectionUtils.isEmpty(statementListTO.getList())) {
			if(exportQueryTO.getStatementKeys() != null) {
				rez = getMovementsCountFromListStatements(exportQueryTO.getStatementKeys(), statementListTO);
			}else if(exportQueryTO.getStatementKey() != null) {
				rez = getMovementsCountFromStatement(exportQueryTO.getStatementKey(), statementListTO);
			}
			return rez > EXPORT_LIMIT;
		}
		return false;
	}

	private static int getMovementsCountFromListStatements(String[] statementKeys, StatementListTO statementListTO) {
		// The interim statement is matched on "-1", so keys must already be rewritten by
		// getUpdatedStatementKeys. For example, keys {"-1","123"}, an interim with 10 credits and
		// 5 debits, and statement 123 with 3 and 2 give 20.
		final Set<String> keys = new HashSet<>(Arrays.asList(statementKeys));
        return statementListTO.getList().stream()
                .filter(s -> keys.contains("Interim".equals(s.getStatementNumber()) ? INTERIM_STATEMENT_KEY : s.getStatementKey()))
                .mapToInt(s -> s.getCreditMovementCount() + s.getDebitMovementCount())
                .sum();
    }

	/**
	 * Returns the counts of the first matching statement only; the Long key is compared in its
	 * decimal string form, and no match gives 0.
	 */
	private static int getMovementsCountFromStatement(Long statementKey, StatementListTO statementListTO) {
		for (StatementTO statementTO : statementListTO.getList()) {
			if (statementKey.toString().equals("Interim".equals(statementTO.getStatementNumber()) ? INTERIM_STATEMENT_KEY
					: statementTO.getStatementKey())) {
				return statementTO.getCreditMovementCount() + statementTO.getDebitMovementCount();
			}
		}
		return 0;
	}


	/**
	 * Builds a request for a single account holding the given query and extra data. Customer,
	 * timezone and locale come from the logged-in user, and the report id is the current time in
	 * milliseconds.
	 */
	public static StatementBulkReportTO getBulkDownloadRequestTO(ExportStatementQueryTO exportQueryTO, String reportFormat, String rptFileName, BulkReportAccountGeneralDataTO additionalDataTO, BulkReportGeneralDataTO bulkReportGeneralDataTO) {
		StatementBulkReportTO statementBulkReportTO = new StatementBulkReportTO();
		statementBulkReportTO.setCustomerId(String.valueOf(UserSingleton.getCustomerKey()));
		BulkReportAccountTO bulkReportAccountTO = new BulkReportAccountTO();
		bulkReportAccountTO.setExportStatementQueryTO(exportQueryTO);
		bulkReportAccountTO.setBulkReportAdditionalDataTO(additionalDataTO);
		statementBulkReportTO.setBulkAccounts(Arrays.asList(bulkReportAccountTO));
		TemplateFileOptionsTO templateFileOptionsTO = new TemplateFileOptionsTO();
		templateFileOptionsTO.setUserTimezone(UserSingleton.getTimezone());
		templateFileOptionsTO.setUserLocale(UserSingleton.getLocale().toString());
		templateFileOptionsTO.setReportFormat(reportFormat);
		templateFileOptionsTO.setFunctionClassName("za.co.sb.thinclient.util.reporting.StatementsReportFunctions");
		templateFileOptionsTO.setReportId(String.valueOf(System.currentTimeMillis()));
		templateFileOptionsTO.setReportTemplate(rptFileName);

		statementBulkReportTO.setTemplateFileOptions(templateFileOptionsTO);
		statementBulkReportTO.setBulkReportGeneralDataTO(bulkReportGeneralDataTO);
		return statementBulkReportTO;
	}

	/**
	 * Wraps each selected key in a StringTO in the same order; the query's key array must not be
	 * null.
	 */
	public static List<StringTO> getStatementKeysForBulkDownload(ExportStatementQueryTO exportQueryTO) {
		return Arrays.asList(exportQueryTO.getStatementKeys()).stream().map(StringTO::new).collect(Collectors.toList());
	}

	/**
	 * Returns the key of an interim statement, or null when the list has none.
	 */
	public static String getInterimStatementKeyFromList(final List<StatementTO> list) {
		final StatementTO interimStatement = list.stream()
				.filter(s -> "Interim".equals(s.getStatementNumber()))
				.findAny()
				.orElse(null);
		return interimStatement != null ?  interimStatement.getStatementKey() : null;
	}

	/**
	 * Splits each description on single spaces and keeps each word once, in first-seen order. For
	 * example, ["ABC 123", "123 XYZ"] gives "ABC 123 XYZ"; a null or empty list gives "".
	 */
	public static String getCustomerReferenceNamValue(List<String> descrs){

		LinkedHashSet<String> resultSet = new LinkedHashSet<>();
		if(CollectionUtils.isNotEmpty(descrs)) {
			for (String fullDescr : descrs) {
				if (StringUtils.isNotEmpty(fullDescr)) {
					resultSet.addAll(Arrays.asList(fullDescr.split(" ")));
				}
			}
		}
		return String.join(" ", resultSet);
	}
	
	/**
	 * Any formatting failure, such as a null date, yields an empty string instead of an exception.
	 */
	public static String getValueDate(Date date) {
		 try{
	            DateFormat format = new SimpleDateFormat("yyyyMMdd");
	            return format.format(date);
	        }catch(Exception e){
	           return "";
	        }
	}
	
	
	/**
	 * The statement's data list must not be null; each movement is updated in place.
	 */
	public static void mapEmptyMovementData(StatementExportTO statementDataObj) {
	    for(MovementExportTO movementDataObj:statementDataObj.getDataList()){
			getMappingForEmptyMovementData(movementDataObj, statementDataObj);
		}
	}

	
	// Fills missing balances, balance dates and statement number of the movement from the statement
	public static void getMappingForEmptyMovementData(MovementExportTO movementDataObj,
			StatementExportTO statementDataObj) {
		// A movement's own value always wins; the statement's value is copied only where the
		// movement's is null or, for the statement number, empty.
		movementDataObj.setClosingBalanceAmount(movementDataObj.getClosingBalanceAmount() == null ? statementDataObj.getClosingBalance() : movementDataObj.getClosingBalanceAmount());
		movementDataObj.setOpeningBalanceAmount(movementDataObj.getOpeningBalanceAmount() == null ? statementDataObj.getOpeningBalance(): movementDataObj.getOpeningBalanceAmount());
		movementDataObj.setClosingBalanceDate(movementDataObj.getClosingBalanceDate() == null ? statementDataObj.getClosingBalanceDate() : movementDataObj.getClosingBalanceDate());
		movementDataObj.setOpeningBalanceDate(movementDataObj.getOpeningBalanceDate() == null ? statementDataObj.getOpeningBalanceDate() : movementDataObj.getOpeningBalanceDate());
		movementDataObj.setStatementNumberOfMovement(StringUtils.isEmpty(movementDataObj.getStatementNumberOfMovement()) ? ""+statementDataObj.getStatementNumber() : movementDataObj.getStatementNumberOfMovement());
	}
	
	/**
	 * Rearranges the yyyyMMdd form into "000" plus day plus month, so a date formatted as 20XX0307
	 * gives "0000703". Null or non-date input makes format throw, and that returns "".
	 */
	public static String getTransactionDate(Object date) {
		
		 try{
	            DateFormat format = new SimpleDateFormat("yyyyMMdd");
	            String finalValueDate = format.format(date);
	            String month = finalValueDate.substring(4, 6);
	            String dayVal = finalValueDate.substring(6, 8);
	            return "000"+dayVal+month;
	        }catch(Exception e){
	           return "";
	        }
	}
	/**
	 * Negative amounts get no prefix because DecimalFormat already writes the minus sign; zero
	 * counts as non-negative. For example, pattern "0.00", 12.5 and prefixRequired give "+12.50",
	 * while -12.5 gives "-12.50". A null amount throws.
	 */
	public static String formatAmountinRequiredPattern(BigDecimal amount,String pattern,boolean prefixRequired){
		DecimalFormat decimal = new DecimalFormat(pattern);
		String prefix = prefixRequired ? "+" : "";
		return amount.compareTo(BigDecimal.ZERO) < 0 ? decimal.format(amount) : prefix + decimal.format(amount);
	}
	
	/**
	 * Joins the values with commas and no quoting or escaping, so a value holding a comma splits
	 * its field; an empty array gives "".
	 */
	public static String buildFileLine(String[] dataLine) {
		StringBuilder sBuf = new StringBuilder();
		for (int i = 0; i < dataLine.length; i++) {
			sBuf.append(dataLine[i]);
			if (i != dataLine.length - 1) {
				sBuf.append(",");
			}
		}
		return sBuf.toString();
	}
	
	public static boolean chequeTransaction(MovementExportTO movementDataObj) {
		
		// Case-insensitive match on "CHK"; a null type gives false.
		return StringUtils.equalsIgnoreCase("CHK", movementDataObj.getType());
		
	}
	/**
	 * The statement code is zero-padded to six digits, with an empty code giving "000000"; the
	 * movement's statement number is padded to four, so "42" gives "0042". Non-numeric text throws
	 * NumberFormatException, and longer numbers are not cut.
	 */
	public static String formatStatementCodeOrNumber(MovementExportTO movementExportTO,boolean isStatementCode) {
		if(isStatementCode) {
			return String.format("%06d", 
					StringUtils.isNotEmpty(movementExportTO.getStatementCode()) ?
									Integer.parseInt(movementExportTO.getStatementCode()) : 0);
		}
		return String.format("%04d",Integer.parseInt(movementExportTO.getStatementNumberOfMovement()));
	}

	/**
	 * A null list gives an empty list; null movements, null keys and movements keyed -1 are
	 * dropped.
	 */
	public static List<MovementExportTO> filterRealTimeMovements(List<MovementExportTO> dataList) {
        return Optional.ofNullable(dataList).orElse(Collections.emptyList()).stream()
                .filter(movement -> movement != null && movement.getMovementKey() != null && movement.getMovementKey() != -1)
                .collect(Collectors.toList());
    }

	/**
	 * Replaces the interim statement's own key with "-1" so the counting helpers can match it. For
	 * example, an interim key "555" and keys {"555","123"} give {"-1","123"}. With no interim
	 * statement, the same array is returned unchanged.
	 */
	public static String[] getUpdatedStatementKeys(final String[] statementKeys, final List<StatementTO> list) {
		final String interimStatementKey =  ExportStatementsUtil.getInterimStatementKeyFromList(list);
		return Objects.nonNull(interimStatementKey) ? Arrays.stream(statementKeys)
				.map(key -> interimStatementKey.equals(key) ? INTERIM_STATEMENT_KEY : key)
				.toArray(String[]::new) : statementKeys;
	}

}
