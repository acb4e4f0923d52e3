/*
 * Writes bank account statements as delimited text, one block per statement taken from the data
 * list. writeReport walks the statements, fills in a missing bank name from a BIC lookup, and
 * hands each one to writeStatement. writeStatement builds header rows and balance data, writes
 * them through inherited writers, and then emits one body record per movement via
 * createDataMapping. In CSV mode the title, page header, body header and opening balance are
 * written once and the closing balance once at the end, so the statements read as one table.
 * Otherwise each statement gets its full set of sections.
 */
package za.co.sb.statements.client.export;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.components.navigation.FlowFactory;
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

/**
 * SWIFT&Legacy Txt Exporter Subclass
 */
public class CVATextExporter extends TextExporter implements TextDelimiters {

    /**
     * These flags only matter in CSV mode, where they make each section appear once per exporter
     * instance. Nothing here resets them, so a reused instance would skip those sections.
     */
    private boolean isHeaderWritten = false;
    private boolean isBodyHeaderWritten = false;
    private boolean isOpeningBalanceWritten = false;
    private boolean isReportTitleWritten = false;
    
    /**
     * Last statement number written to column 2. It lets only the first row of a run with the same
     * number show it, and it carries over from one statement to the next.
     */
    private String statementNo = "";
    
    /**
     * setData may replace this with null, which writeReport tolerates by writing nothing.
     */
    private List<StatementExportTO> data = new ArrayList<>();
    private static final String RPT_TITLE = "Statement of Account";
    
    
    private final BigDecimal ZERO = new BigDecimal(0);
    
    /**
     * Per-statement totals, reset in writeStatement and summed in createDataMapping. Negative
     * amounts go to debits; zero and positive amounts go to credits.
     */
    private BigDecimal debits = ZERO;
    private BigDecimal credits = ZERO;

    /**
     * An empty or null value makes rows use the DateConverter2 short date. "DD/MM/YYYY" and
     * "DD/MM" pick those patterns, and any other text gives yyyy/MM/dd.
     */
    private String dateFormat = "";
    
    private boolean isSelectedExportNewFormat;
    
	/**
	 * The new format changes columns 3, 9 and 10 in createDataMapping.
	 */
	public boolean isSelectedExportNewFormat() {
		return isSelectedExportNewFormat;
	}

	public void setSelectedExportNewFormat(boolean isSelectedExportNewFormat) {
		this.isSelectedExportNewFormat = isSelectedExportNewFormat;

	}

    public CVATextExporter() {
    	super();
    }

    public CVATextExporter(String delimiter) {
    	super(delimiter);
    }

    /**
     * Statements are written in list order. A statement with no bank name first has the name
     * filled in on the object itself, so later readers of that object see it too.
     */
    @Override
    protected void writeReport() {
        if (data != null) {

            for (int i = 0; i < data.size(); i++) {
                StatementExportTO statementExportTO = (StatementExportTO) data.get(i);

                if (statementExportTO.getBankName() == null) {
                    BICCodeQueryTO queryTO = new BICCodeQueryTO();
                    queryTO.setBicSwift(statementExportTO.getBic());

                    // Asks the flow controller for the "SwiftBICList" result for this BIC. A null
                    // result or an empty list leaves the bank name null.
                    BICCodeListTO list = (BICCodeListTO) FlowFactory.getInstance().getFlowController().getTO("SwiftBICList", queryTO);
                    if (list != null) {
                        if (list.getList() != null && !list.getList().isEmpty()) {

                            // Only the first matching entry is used, even if the lookup returns
                            // several.
                            BICCodeTO bankDetails = (BICCodeTO) list.getList().get(0);
                            if (bankDetails != null) {
                                statementExportTO.setBankName(bankDetails.getInstitutionName());
                            }
                        }
                    }
                }
                
                writeStatement(statementExportTO);
                
                // In CSV mode the closing balance is written once, after the last statement, and
                // only if that last statement shows balances. It reflects the balance data just
                // built for that statement.
                if (statementExportTO.isCsv() && statementExportTO.isShowBalance() && (data.size() - 1) == i) {
                    writeClosingBalance();
                }
            }
        }
    }

	/**
	 * Writes, in order: title, page header, body header, opening balance, movement rows, optional
	 * daily totals, closing balance, then a blank line. The CSV flag of each statement decides
	 * which of these repeat.
	 */
	private void writeStatement(StatementExportTO statementExportTO) {
        boolean showBalance = statementExportTO.isShowBalance();
        
        setCsv(statementExportTO.isCsv());

        // Fresh lists for each statement keep header and balance rows from the previous statement
        // out of this one.
        headerData = new ArrayList<>();
        balData = new ArrayList<>();

        CurrencyDetails currDetls = CurrencyDetails.getInstance();
        String CURRENCY_CODE = statementExportTO.getCurrency();

        createBodyHeaderMap(showBalance, statementExportTO.isCsv());
        createCustomBodyHeader(showBalance, statementExportTO.isCsv());

        // Non-CSV output gives every statement its own title, preceded by two blank lines.
        if (statementExportTO.isCsv() == false) {
            writeToFile(NEWLINE);
            writeToFile(NEWLINE);
            writeToFile(RPT_TITLE);
            writeToFile(NEWLINE);
        } else {
            
            if(isReportTitleWritten ==false) {
                writeToFile(NEWLINE);
                writeToFile(RPT_TITLE);
                writeToFile(NEWLINE);
            }
            else  if (isReportTitleWritten == false) {
                writeToFile(NEWLINE);
                writeToFile(RPT_TITLE);
                writeToFile(NEWLINE);
                isReportTitleWritten = true;
            }
            // Set on every CSV pass, so the title appears only before the first CSV statement.
            isReportTitleWritten = true;
        }

        headerData.add(new HeaderValueHolder(this, "Account Name:", statementExportTO.getAccountName()));

        headerData.add(new HeaderValueHolder(this, "Account No:",
                statementExportTO.getAccountNumber() + " - " + statementExportTO.getBic()));
        headerData.add(new HeaderValueHolder(this, "A/C Type:", statementExportTO.getAccountType()));
        headerData.add(new HeaderValueHolder(this, "BIC Code:", statementExportTO.getBic()));
        headerData.add(new HeaderValueHolder(this, "Bank Name:", wrapCommaText(statementExportTO.getBankName())));
        
		// The upper-cased match means any casing of "fixed deposit" in the account type adds the
		// maturity date, interest rate and investment period rows.
		if (statementExportTO.getAccountType() != null
                && statementExportTO.getAccountType().toUpperCase().contains("FIXED DEPOSIT")) {
			headerData.add(new HeaderValueHolder(this, "Maturity Date:",(statementExportTO.getMaturityDate() != null ? DateConverter2
                                    .renderDateAsString(new Date(statementExportTO.getMaturityDate()), SBDateFormats.SHORT, SBDateFormats.NONE,
                                    SBTimeZones.SERVER) : "")));
            headerData.add(new HeaderValueHolder(this, "Interest Rate:", (statementExportTO.getInterestRate() != null ? statementExportTO
                            .getInterestRate().toString() : "")));
			if (StringUtils.isNotEmpty(statementExportTO.getInvestmentPeriod())) {
                // The first character is a unit code and the rest is the count. For example, "012"
                // becomes "12 Months" and "190" becomes "90 Days". A one-character value such as
                // "0" leaves only " Months".
                final String investmentPeriodInd = statementExportTO.getInvestmentPeriod().substring(0, 1).equals("0") ? "Months" : "Days";
                headerData.add(new HeaderValueHolder(this, "Investment Period:",
                        statementExportTO.getInvestmentPeriod().substring(1) + " " + investmentPeriodInd));
			} else {
                headerData.add(new HeaderValueHolder(this, "Investment Period:", ""));
			}
		}
        headerData.add(new HeaderValueHolder(this, "Currency:", CURRENCY_CODE + " - " + statementExportTO.getCurrencyNameFirst()));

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
        // Missing balances stay as empty strings rather than being left out, so balData always
        // holds four entries. The order is opening amount, closing amount, opening date, closing
        // date.
        String openBal = "";
        String closingBal = "";
        if (statementExportTO.getOpeningBalance() != null) {
            // thousandSeparater picks getFormattedAmount; otherwise getFormattedWtsAmount is used.
            // The same choice is repeated for every amount in this class.
            if (thousandSeparater) {
                openBal = currDetls.getFormattedAmount(statementExportTO.getOpeningBalance().toString(),
                        CURRENCY_CODE);
            } else {
                openBal = currDetls.getFormattedWtsAmount(statementExportTO.getOpeningBalance().toString(),
                        CURRENCY_CODE);
            }
        }
        if (statementExportTO.getClosingBalance() != null) {
            if (thousandSeparater) {
                closingBal = currDetls
                        .getFormattedAmount(statementExportTO.getClosingBalance().toString(), CURRENCY_CODE);
            } else {
                closingBal = currDetls.getFormattedWtsAmount(statementExportTO.getClosingBalance().toString(),
                        CURRENCY_CODE);
            }
        }
        balData.add(wrapCommaText(openBal));
        balData.add(wrapCommaText(closingBal));
        // A date is written only when it is non-null and its text is not empty; otherwise the slot
        // holds an empty string.
        if ((statementExportTO.getOpeningBalanceDate() != null) && (!statementExportTO.getOpeningBalanceDate().toString().equals(""))) {
            balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getOpeningBalanceDate()),
                    SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
        } else {
            balData.add("");
        }
        if ((statementExportTO.getClosingBalanceDate() != null) && (!statementExportTO.getClosingBalanceDate().toString().equals(""))) {
            balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getClosingBalanceDate()),
                    SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
        } else {
            balData.add("");
        }
        // The opening balance needs the openingBal setting. Non-CSV output writes it for every
        // statement. CSV output writes it once, and only for the first statement that shows
        // balances.
        if (DelimitedFormatConfiguration.openingBal) {
        	if ( statementExportTO.isCsv() == false ){
        		writeOpeningBalance();
        	}
	            else if(statementExportTO.isShowBalance() && isOpeningBalanceWritten == false) {
	                writeOpeningBalance();
	                isOpeningBalanceWritten = true;
	            }
        }
        // The totals restart here, so the end-of-day rows cover only this statement's movements.
        debits = ZERO;
        credits = ZERO;
        // For accounts whose type is "CFC ACCOUNT" in any casing, a blank customer reference is
        // replaced by the originator reference. This changes the movement object itself before
        // column 11 is built from it.
        if(!statementExportTO.getDataList().isEmpty()) {
    	    for (int i = 0; i < statementExportTO.getDataList().size(); i++) {
    		    MovementExportTO movementExportTO = (MovementExportTO) statementExportTO.getDataList().get(i);
    		    if("CFC ACCOUNT".equalsIgnoreCase(statementExportTO.getAccountType())){
    			    if(StringUtils.isEmpty(movementExportTO.getCustomerReference())) {
    				    movementExportTO.setCustomerReference(movementExportTO.getOriginatorReference());
    			    }
    		    }
    	    }
        }
        // The first movement is always written with dates. Later rows get dates only when allDates
        // is set, and blank them otherwise. getDataList must not return null.
        if (!statementExportTO.getDataList().isEmpty()) {
            MovementExportTO firstMovementExportTO = (MovementExportTO) statementExportTO.getDataList().get(0);
            createDataMapping(firstMovementExportTO, CURRENCY_CODE, true, statementExportTO, dateFormat);
            writeBodyRecord();
            if (statementExportTO.getDataList().size() > 1) {
                for (int i = 1; i < statementExportTO.getDataList().size(); i++) {
                    MovementExportTO movementExportTO = (MovementExportTO) statementExportTO.getDataList()
                            .get(i);

                    createDataMapping(movementExportTO, CURRENCY_CODE, DelimitedFormatConfiguration.allDates, statementExportTO, dateFormat);

                    writeBodyRecord();
                }
            }
            if (statementExportTO.isCsv() == false ) {
            	writeClosingBalance();
            }
            // With eodTotals set, two extra rows follow the movements: 'D' with the summed debits
            // and 'C' with the summed credits. For example, amounts -50, 20 and 0 give D -50 and C
            // 20.
            if (DelimitedFormatConfiguration.eodTotals) {
                 String debitStr = "";
                 String creditStr = "";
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
        	// A statement with no movements still gets a closing balance in non-CSV mode, but no
        	// daily totals.
        	if (statementExportTO.isCsv() == false ) {
        		writeClosingBalance();
        	}
        }
        writeToFile(NEWLINE);
    }

    /**
     * Rebuilds bodyDataMap as twelve columns keyed 0 to 11, ready for writeBodyRecord. As a side
     * effect it adds the amount to the running debit or credit total and updates statementNo.
     */
    private void createDataMapping(MovementExportTO movementExportTO, String currencyCode, boolean withDate, StatementExportTO statementExportTO, String dateFormat) {
        CurrencyDetails currDetls = CurrencyDetails.getInstance();
        bodyDataMap = new HashMap<Integer, String>();

        if (withDate) {
           // Without a chosen format, both dates go through DateConverter2 in the server time
           // zone. The movement date arrives as a long, while the value date is already a Date.
           if(dateFormat == null || "".equals(dateFormat)) {
            bodyDataMap.put(Integer.valueOf(0), DateConverter2.renderDateAsString(new Date(movementExportTO.getMovementDate()), SBDateFormats.SHORT,
                    SBDateFormats.NONE, SBTimeZones.SERVER));
            bodyDataMap.put(Integer.valueOf(1), DateConverter2.renderDateAsString((movementExportTO.getValueDate()), 
            		SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
           }
           else {
        	   bodyDataMap.put(Integer.valueOf(0), getDateAsString(movementExportTO.getMovementDate(), dateFormat));
        	   bodyDataMap.put(Integer.valueOf(1), getValueDateAsString(movementExportTO.getValueDate(), dateFormat));
           }
        } else {
            bodyDataMap.put(Integer.valueOf(0), "");
            bodyDataMap.put(Integer.valueOf(1), "");
        }
        
        // getStatementNumber must not be null. If one statement follows another with the same
        // number, the second statement's first row shows a blank number.
        if (!statementNo.equals(statementExportTO.getStatementNumber().toString())) {
            bodyDataMap.put(Integer.valueOf(2), statementExportTO.getStatementNumber().toString());
            statementNo = statementExportTO.getStatementNumber().toString(); 
        } else {
        	 bodyDataMap.put(Integer.valueOf(2), "");
        }


        bodyDataMap.put(Integer.valueOf(3),
				isSelectedExportNewFormat() ? wrapCommaText(movementExportTO.getDescription())
						: wrapCommaText(movementExportTO.getCompositeDescription()));  
        // The amount must not be null, because compareTo is called on it.
        BigDecimal amount = movementExportTO.getAmount();
        if (amount.compareTo(ZERO) < 0) {
        	debits = debits.add(amount);
        } else {
        	credits = credits.add(amount);
        }
        String runningBalance = "";
        
        if (movementExportTO.getRunningBalance() != null) {
            if (thousandSeparater) {
                runningBalance = currDetls.getFormattedAmount(movementExportTO.getRunningBalance().toString(),
                        currencyCode);
            } else {
                runningBalance = currDetls.getFormattedWtsAmount(movementExportTO.getRunningBalance().toString(),
                        currencyCode);
            }
        }
        if (thousandSeparater) {
            bodyDataMap.put(Integer.valueOf(4), wrapCommaText(currDetls.getFormattedAmount(amount.toString(), currencyCode)));
        } else {
            bodyDataMap.put(Integer.valueOf(4), wrapCommaText(currDetls.getFormattedWtsAmount(amount.toString(), currencyCode)));
        }
        bodyDataMap.put(Integer.valueOf(5), wrapCommaText(runningBalance));
        bodyDataMap.put(Integer.valueOf(6), (movementExportTO.getBankRef() != null ? wrapCommaText(movementExportTO.getBankRef()) : ""));
        bodyDataMap.put(Integer.valueOf(7), (movementExportTO.getType() != null ? movementExportTO.getType() : ""));

        // Column 8 is always left blank.
        bodyDataMap.put(Integer.valueOf(8), "");
        
        // Column 9 depends on the BIC and the format flag. For the first listed code it is built
        // only when a bank reference exists. For the second code in new format it is the
        // description09 field. Every other case is built only when an originator reference exists.
        if("SBICAOLU".equals(statementExportTO.getBic())) {
            bodyDataMap.put(Integer.valueOf(9), (movementExportTO.getBankRef() != null ?
            		wrapCommaText(isSelectedExportNewFormat() ? movementExportTO.getBankRef(): movementExportTO.getOriginatorReference()): ""));
        }else if("SBNMNANX".equalsIgnoreCase(statementExportTO.getBic())
        		&& isSelectedExportNewFormat()){
        	bodyDataMap.put(Integer.valueOf(9), (movementExportTO.getDescription09() != null ?
            		wrapCommaText(movementExportTO.getDescription09()): ""));
        }else {
        	bodyDataMap.put(Integer.valueOf(9), (movementExportTO.getOriginatorReference() != null ?
            		wrapCommaText(isSelectedExportNewFormat() ? movementExportTO.getDescription09(): movementExportTO.getOriginatorReference()): ""));
        }
        
        // Column 10 stays blank when there is no supplementary info. Otherwise the new format uses
        // the raw value and the old format uses the formatted one.
        bodyDataMap.put(Integer.valueOf(10),
				(movementExportTO.getSupplementaryInfo() != null ? wrapCommaText(isSelectedExportNewFormat() ? movementExportTO.getSupplementaryInfo() : movementExportTO
						.getFormattedSupplementaryInfo()) : ""));
        
        // Column 11 may already hold the originator reference, substituted earlier in
        // writeStatement for CFC accounts.
        bodyDataMap.put(Integer.valueOf(11), (movementExportTO.getCustomerReference() != null ?
        		wrapCommaText(movementExportTO.getCustomerReference()): ""));

    }

    public List<StatementExportTO> getData() {
        return data;
    }

    public void setData(List<StatementExportTO> data) {
        this.data = data;
    }

	/**
	 * @return the dateFormat
	 */
	public String getDateFormat() {
		return dateFormat;
	}
	
	/**
	 * @param dateFormat the dateFormat to set
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Maps the dateFormat setting to a SimpleDateFormat pattern and renders the epoch
	 * milliseconds, giving an empty string for null. Each call builds its own formatter, which
	 * uses the JVM default time zone rather than the server zone.
	 */
	private String getDateAsString(Long dateLongValue, String format) {
		String defaultFormat = "yyyy/MM/dd";
		if("DD/MM/YYYY".equals(format)) {
			defaultFormat = "dd/MM/yyyy";
		} else if("DD/MM".equals(format)) {
			defaultFormat = "dd/MM";
		}
		SimpleDateFormat simpleFormat = new SimpleDateFormat(defaultFormat);
		return dateLongValue != null ? simpleFormat.format(new Date(dateLongValue)) : "";
	}

	/**
	 * Uses the same pattern choice as getDateAsString, but takes a Date directly, for value dates.
	 * A null value gives an empty string.
	 */
	private String getValueDateAsString(Date dateLongValue, String format) {
		String defaultFormat = "yyyy/MM/dd";
		if("DD/MM/YYYY".equals(format)) {
			defaultFormat = "dd/MM/yyyy";
		} else if("DD/MM".equals(format)) {
			defaultFormat = "dd/MM";
		}
		SimpleDateFormat simpleFormat = new SimpleDateFormat(defaultFormat);
		return dateLongValue != null ? simpleFormat.format((Date)dateLongValue) : "";
	}

}
