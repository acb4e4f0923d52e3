package za.co.sb.statements.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;

import za.co.sb.admin.to.person.PersonAddressInfoTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateRequestTO;
import za.co.sb.core.printreport.to.NoBlobReportTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceChargeTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.AuditRecordTO;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.BalanceRateTO;
import za.co.sb.statements.cva.statementservice.to.ExportConfigurationTO;
import za.co.sb.statements.cva.statementservice.to.ExposureTO;
import za.co.sb.statements.cva.statementservice.to.InterestStatementTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementH2hTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;

/**
 * Sample data of the statements server stand-in: customer 1001 (the one signin.properties signs in)
 * and one other customer, whose data the signed-in user must never see.
 */
class SampleData {

    /** Marks a movement that carries VAT, the bank's charges. */
    private static final String VAT_INDICATOR = "##";
    /** The beneficiaries the debit orders pay, account number and name. */
    private static final String[][] DEBIT_ORDER_BENEFICIARIES = {{"62001234567", "Karoo Insurance Brokers"},
        {"62009876543", "Cape Fleet Insurance"}, {"62005554443", "Highveld Life Assurance"}};

    /** Bulk reports asked for by the customers, by customer key. */
    final Map<Long, List<NoBlobReportTO>> reports = new HashMap<>();

    /** Bodies of the reports that were generated, by report id. */
    final Map<Long, byte[]> reportBodies = new HashMap<>();

    /** The service agreements of each customer. */
    final Map<Long, List<ServiceAgreementTO>> serviceAgreements = new HashMap<>();

    /** The accounts of each service agreement, by agreement key. */
    final Map<Long, List<String>> agreementAccounts = new HashMap<>();

    /**
     * The customer account groups of each customer with their agreement and accounts; the user account
     * groups above name theirs as their root.
     */
    final Map<Long, List<CustomerAccountGroupDetailTO>> customerAccountGroups = new HashMap<>();

    long nextAccountGroupKey = 401;

    /** The notice instructions of each notice account, by account key. */
    final Map<String, List<NoticeInstructionsTO>> noticeInstructions = new HashMap<>();

    /** The person who initiated each notice instruction, by instruction key. */
    final Map<Long, Long> noticeInitiators = new HashMap<>();

    /** The audit trail of each notice instruction, by instruction key. */
    final Map<Long, List<AuditRecordTO>> noticeAuditTrails = new HashMap<>();

    long nextNoticeInstructionKey = 808;

    /** The customer's default consolidation currency. */
    final String defaultCurrency = "ZAR";

    /** The exchange rates: rand a unit of each currency. */
    final Map<String, BigDecimal> ratesToRand = new HashMap<>();

    /** The reference data of the banks: the institution of each BIC. */
    final Map<String, String> bankInstitutions = new HashMap<>();

    /** The accounts with their balances as the database holds them, by customer key. */
    final Map<Long, List<AccountBalanceTO>> accounts = new HashMap<>();

    /** The balances the core banking systems give in real time, by account key. */
    final Map<String, AccountBalanceTO> realTimeBalances = new HashMap<>();

    /** The deposit, card and interest details of each account, which its statements carry, by account key. */
    final Map<String, StatementTO> accountDetails = new HashMap<>();

    /** The statements of each account, oldest first, by account key. */
    final Map<String, List<StatementTO>> statements = new HashMap<>();

    /** The subsidiary accounts of each business credit card, by account key. */
    final Map<String, List<SubsidiaryAccountTO>> subsidiaryAccounts = new HashMap<>();

    /** The movements of each account's statements, oldest first, by account key. */
    final Map<String, List<MovementTO>> movements = new HashMap<>();

    /**
     * Today's movements, not yet on a statement, that the core banking systems give in real time, by account key; they
     * carry movement key -1 and statement number "-1", as the client knows them.
     */
    final Map<String, List<MovementTO>> realTimeMovements = new HashMap<>();

    /** The exposures of the foreign currency accounts, the latest first, by account key. */
    final Map<String, List<ExposureTO>> exposures = new HashMap<>();

    /** The interest statements of the foreign currency accounts, by account key. */
    final Map<String, InterestStatementTO> interestStatements = new HashMap<>();

    /** The customers that receive their statements host to host. */
    final List<Long> hostToHostCustomers = new ArrayList<>();

    private long nextMovementKey = 900001L;

    /** The audit events of the statement exports. */
    final List<StatementExportTO> auditEvents = new ArrayList<>();

    /** The customer's export template, which writes a line a movement. */
    final FileMapperTemplateRequestTO exportTemplate = new FileMapperTemplateRequestTO();

    /** The id the next report asked for gets. */
    long nextReportId = 5101L;

    /** The beneficiary of each debit order, account number and name, by movement key. */
    final Map<Long, String[]> debitOrderBeneficiaries = new HashMap<>();

    /** The notice accounts whose know-your-customer checks are not complete. */
    final List<String> kycIncomplete = new ArrayList<>(Arrays.asList("10011"));

    /** The accounts whose payments are held by a payment service marked down. */
    final List<String> paymentServiceDown = new ArrayList<>(Arrays.asList("0012345679"));

    /** The multiple-account export settings each person saved, by person id. */
    final Map<Long, ExportConfigurationTO> exportConfigurations = new HashMap<>();

    /** The billing events the client recorded. */
    final List<AccountBillingTO> billingEvents = new ArrayList<>();

    /** The user account groups (sub-groups of the customer account groups), by customer key. */
    final Map<Long, List<UserAccountGroupDetailsTO>> userAccountGroups = new LinkedHashMap<>();

    /** The countries of the reference data: name by code. */
    final Map<String, String> countries = new LinkedHashMap<>();

    /** The persons (users) of each customer, by customer key. */
    final Map<Long, List<PersonTO>> persons = new HashMap<>();

    /** The statements sent to host-to-host users, each with the name of the file it made. */
    final List<StatementH2hTO> hostToHostSends = new ArrayList<>();

    /** The number the next host-to-host file gets in its name. */
    int nextHostToHostFileNumber = 1;

    /** The billing advices of each customer, oldest first, by customer key. */
    final Map<Long, List<BillingAdviceTO>> billingAdvices = new HashMap<>();

    /** The address and status of each customer, in the fields of a billing advice, by customer key. */
    final Map<Long, BillingAdviceTO> customerAddresses = new HashMap<>();

    SampleData() {
        ratesToRand.put("ZAR", BigDecimal.ONE);
        ratesToRand.put("NAD", BigDecimal.ONE);
        ratesToRand.put("USD", new BigDecimal("18.00"));
        ratesToRand.put("BWP", new BigDecimal("1.35"));
        bankInstitutions.put("SBZAZAJJ", "Standard Bank South Africa");
        bankInstitutions.put("SBNMNANX", "Standard Bank Namibia");
        bankInstitutions.put("SBICBWGX", "Stanbic Bank Botswana");
        addAccount(1001L, "10001", "0012345678", null, "Operating account", "Current account", "CURRENT", "CA", "SBZAZAJJ", "ZAR",
                "152340.55");
        addAccount(1001L, "10002", "0012345679", null, "Reserve savings", "Savings account", "SAVINGS", "SA", "SBZAZAJJ", "ZAR",
                "80500.00");
        addAccount(1001L, "10003", "0910012345", null, "Export proceeds", "CFC account", "CFC", "910", "SBZAZAJJ", "USD", "25400.10");
        addAccount(1001L, "10004", "0023456781", "001", "Fixed deposit 12 months", "Fixed deposit", "FIXEDDEPOSIT", "FD", "SBZAZAJJ",
                "ZAR", "500000.00");
        addAccount(1001L, "10005", "0023456782", "002", "Call deposit", "Call deposit", "CALLDEPOSIT", "CD", "SBZAZAJJ", "ZAR",
                "120000.00");
        addAccount(1001L, "10006", "0023456783", "001", "Notice deposit 32 days", "Notice deposit", "NOTICEDEPOSIT", "ND", "SBZAZAJJ",
                "ZAR", "250000.00");
        AccountBalanceTO cardAccount = addAccount(1001L, "10007", "5520123412341234", null, "Business credit card",
                "Business credit card", "BUSINESSCREDITCARD", "BCC", "SBZAZAJJ", "ZAR", "-18250.75");
        AccountBalanceTO loan = addAccount(1001L, "10008", "0034567890", null, "Vehicle finance", "Loan account", "Loan Account", "LA",
                "SBICBWGX", "BWP", "-340000.00");
        AccountBalanceTO namibian = addAccount(1001L, "10009", "0045678901", "001", "Windhoek call deposit", "Call deposit",
                "CALLDEPOSIT", "CD", "SBNMNANX", "NAD", "64300.20");
        namibian.setAccountOwner("Karoo Trading Namibia (Pty) Ltd");
        namibian.setBranchNumber("082372");
        namibian.setBranchName("Windhoek");
        addAccount(1001L, "10010", "0067890123", "001", "Gaborone notice deposit", "Notice deposit", "NOTICEDEPOSIT", "ND", "SBICBWGX",
                "BWP", "80000.00");
        addAccount(1001L, "10011", "0067890124", "002", "Gaborone notice deposit 7 days", "Notice deposit", "NOTICEDEPOSIT", "ND",
                "SBICBWGX", "BWP", "0.00");
        addAccount(1002L, "20001", "0099887766", null, "Other customer's account", "Current account", "CURRENT", "CA", "SBZAZAJJ",
                "ZAR", "999.00");
        accounts.get(1001L).get(2).setIban("ZA05SBZA0910012345000000");

        addRealTimeBalances("10001", "150120.55", "155870.05");
        addRealTimeBalances("10002", "80500.00", "80500.00");
        addRealTimeBalances("10003", "25400.10", "26100.10");
        addRealTimeBalances("10004", "500000.00", "500000.00");
        addRealTimeBalances("10005", "120000.00", "118500.00");
        addRealTimeBalances("10006", "250000.00", "250000.00");
        addRealTimeBalances("10007", "-18250.75", "-19420.15");
        addRealTimeBalances("10009", "64300.20", "61950.20");
        addRealTimeBalances("10010", "80000.00", "80000.00");
        addRealTimeBalances("10011", "0.00", "0.00");

        StatementTO fixedDeposit = depositDetails("10004", "7.25", "3105.48");
        fixedDeposit.setInvestmentPeriod("012");
        fixedDeposit.setMaturityDate(date(2027, 6, 30).getTime());
        fixedDeposit.setCapitalDisplacementInstruxn("Reinvest capital");
        depositDetails("10005", "6.10", "601.64");
        depositDetails("10009", "5.75", "210.40");
        StatementTO noticeDeposit = depositDetails("10006", "6.85", "1407.53");
        noticeDeposit.setNoticePeriod("032");
        noticeDeposit.setTotalPerNoticePeriod(new BigDecimal("50000.00"));
        noticeDeposit.setDepositExcludingNotice(new BigDecimal("200000.00"));
        depositDetails("10010", "5.50", "362.74").setNoticePeriod("032");
        depositDetails("10011", "6.20", "0.00").setNoticePeriod("007");
        StatementTO card = details("10007");
        card.setMasterAccountName("Karoo Trading (Pty) Ltd");
        card.setMasterAccountCreditLimit(new BigDecimal("50000.00"));
        card.setSubsidiaryAccountNo(cardAccount.getAccountNumber());
        card.setAvailableBalance(card.getMasterAccountCreditLimit().add(cardAccount.getClosingBalance()));
        addSubsidiaryAccount("10007", "5520123412345678", "J Smith", "-11240.30");
        addSubsidiaryAccount("10007", "5520123412349876", "P Naidoo", "-7010.45");
        StatementTO loanDetails = details("10008");
        loanDetails.setSubsidiaryAccountNo("VAF-0034567890-01");
        loanDetails.setCommencementDate(date(2024, 3, 1).getTime());
        loanDetails.setMaturityDate(date(2029, 2, 28).getTime());
        for (List<AccountBalanceTO> customerAccounts : accounts.values()) {
            for (AccountBalanceTO account : customerAccounts) {
                addStatements(account);
            }
        }
        addRealTimeMovement("10001", "Interim customer payment", "3529.50");
        addRealTimeMovement("10003", "Interim export proceeds", "700.00");
        addRealTimeMovement("10007", "Interim card purchase", "-1169.40");
        addExposure("10003", date(2026, 12, 8), "25400.10", "0.00", "0.00", "0.00");
        addExposure("10003", date(2026, 12, 9), "25400.10", "1200.00", "1200.00", "0.00");
        addExposure("10003", date(2026, 12, 10), "26100.10", "1200.00", "1200.00", "5000.00");
        InterestStatementTO interest = new InterestStatementTO();
        interest.setStatementDate("2026/11/30");
        interest.setCurrencyCode("USD");
        interest.setCreditInterest(new BigDecimal("31.75"));
        interest.setDebitInterest(new BigDecimal("0.00"));
        interest.setAdjustedInterestPreviousMonth(new BigDecimal("0.00"));
        interest.setInterestDueCurrentMonth(new BigDecimal("31.75"));
        interest.setTotalInterestDue(new BigDecimal("31.75"));
        for (StatementTO statement : statements.get("10003")) {
            BalanceRateTO rate = new BalanceRateTO();
            rate.setValueDate(new SimpleDateFormat("yyyy/MM/dd").format(statement.getClosingBalanceDate()));
            rate.setBalanceAmount(statement.getClosingBalanceAmount());
            rate.setInterestRate(new BigDecimal("1.50"));
            interest.getBalanceRateList().add(rate);
        }
        interestStatements.put("10003", interest);
        hostToHostCustomers.add(1001L);
        exportTemplate.setEntityKey(701L);
        exportTemplate.setTemplateName("Movements per line (CSV)");
        exportTemplate.setInputFileFormat("CSV");

        addUserAccountGroup(1001L, "301", "Payroll", null, "Operations", "10001", "10002");
        addUserAccountGroup(1001L, "302", "Treasury", null, "Operations");
        addUserAccountGroup(1001L, "303", "Deposits", "302", "Operations", "10004", "10005", "10006");
        addUserAccountGroup(1001L, "304", "Namibia", null, "Africa", "10009");
        addUserAccountGroup(1002L, "305", "Other", null, "Other", "20001");
        addServiceAgreement(1001L, 501L, "Karoo Trading main agreement", "10001", "10002", "10003", "10004", "10005", "10006", "10007",
            "10008");
        addServiceAgreement(1001L, 502L, "Namibia agreement", "10009");
        addServiceAgreement(1002L, 503L, "Other agreement", "20001");
        addCustomerAccountGroup(1001L, 201L, "Operations", 501L);
        addCustomerAccountGroup(1001L, 202L, "Africa", 502L);
        addCustomerAccountGroup(1002L, 203L, "Other", 503L);
        Date today = new Date();
        addNoticeInstruction(801L, "10006", "RFP", "50000.00", DateUtils.addDays(today, -20), DateUtils.addDays(today, 12));
        addNoticeInstruction(802L, "10006", "ACI", "20000.00", DateUtils.addDays(today, -2), DateUtils.addDays(today, 33));
        addNoticeInstruction(803L, "10006", "ACA", "15000.00", DateUtils.addDays(today, -3), DateUtils.addDays(today, 35));
        addNoticeInstruction(804L, "10006", "RFP", "10000.00", DateUtils.addDays(today, -32), today);
        addNoticeInstruction(805L, "10006", "ACR", "5000.00", DateUtils.addDays(today, -1), DateUtils.addDays(today, 31));
        addNoticeInstruction(806L, "10010", "ACI", "3000.00", DateUtils.addDays(today, -1), DateUtils.addDays(today, 40));
        addNoticeInstruction(807L, "10010", "ACA", "4000.00", DateUtils.addDays(today, -2), DateUtils.addDays(today, 45));

        addReport(1001L, 5001L, "StatementPrint_0123456789", date(2026, 9, 1), "S");
        addReport(1001L, 5002L, "RangePrint_0123456789", date(2026, 10, 3), "S");
        addReport(1001L, 5003L, "RangePrint_9100012345", date(2026, 11, 20), "DFP");
        addReport(1001L, 5004L, "StatementPrint_2233445566", date(2026, 11, 21), "GF");
        addReport(1001L, 5005L, "RangePrint_2233445566", date(2026, 11, 24), "FT");
        addReport(1002L, 5006L, "StatementPrint_7788990011", date(2026, 11, 2), "S");

        String[][] countryNames = {{"ZA", "South Africa"}, {"NA", "Namibia"}, {"BW", "Botswana"}, {"KE", "Kenya"},
            {"GH", "Ghana"}, {"MZ", "Mozambique"}, {"GB", "United Kingdom"}};
        for (String[] country : countryNames) {
            countries.put(country[0], country[1]);
        }
        addPerson(1001L, 3001L, "tmokoena", "Thandi", "thandi.mokoena@karoo.co.za", "ZA", "A");
        addPerson(1001L, 3002L, "jsmith", "John", "john.smith@karoo.co.za", "ZA", "A");
        addPerson(1001L, 3003L, "pnaidoo", "Priya", "priya.naidoo@karoo.co.za", "ZA", "A");
        addPerson(1001L, 3004L, "lvdmerwe", "Lize", "lize.vandermerwe@karoo.co.za", "ZA", "A");
        addPerson(1001L, 3005L, "snkosi", "Sipho", "sipho.nkosi@karoo.co.za", "ZA", "A");
        addPerson(1001L, 3006L, "mshikongo", "Maria", "maria.shikongo@karoo.com.na", "NA", "A");
        addPerson(1001L, 3007L, "jhamutenya", "Johannes", "johannes.hamutenya@karoo.com.na", "NA", "A");
        addPerson(1001L, 3008L, "kmasire", "Kabo", "kabo.masire@karoo.co.bw", "BW", "A");
        addPerson(1001L, 3009L, "aodhiambo", "Amina", "amina.odhiambo@karoo.co.ke", "KE", "A");
        PersonTO changed = addPerson(1001L, 3010L, "dbotha", "Dirk", "dirk.botha@karoo.co.za", "ZA", "A");
        changed.setAction("U");
        changed.setAuthoriseStatus("P");
        addPerson(1001L, 3011L, "ejones", "Emma", "emma.jones@karoo.co.uk", "GB", "A");
        PersonTO suspended = addPerson(1001L, 3012L, "rpillay", "Ravi", "ravi.pillay@karoo.co.za", "ZA", "S");
        suspended.setSuspended(true);
        addPerson(1002L, 3101L, "kmensah", "Kwame", "kwame.mensah@other.com.gh", "GH", "A");
        addPerson(1002L, 3102L, "jsmith", "John", "john.smith@other.co.za", "ZA", "A");

        addCustomerAddress(1001L, "Karoo Trading (Pty) Ltd", "12 Loop Street", "Karoo House", "Cape Town", "8001", "Western Cape", "ZA");
        addCustomerAddress(1002L, "Other customer", "1 Main Road", null, "Accra", "00233", "Greater Accra", "GH");
        AccountBalanceTO current = accounts.get(1001L).get(0);
        addBillingAdvice(1001L, 601L, 26090001L, date(2026, 9, 30), current, "MF01;Monthly account fee;1;250.00",
            "EP12;Electronic payments;38;3.50", "CD05;Cash deposit fee;2;45.00");
        addBillingAdvice(1001L, 602L, 26100001L, date(2026, 10, 31), current, "RL01;Balance brought forward;1;489.90",
            "MF01;Monthly account fee;1;250.00", "EP12;Electronic payments;42;3.50");
        addBillingAdvice(1001L, 603L, 26100002L, date(2026, 10, 31), accounts.get(1001L).get(2), "MF07;Foreign currency account fee;1;15.00",
            "SW03;SWIFT payments;4;12.50");
        addBillingAdvice(1001L, 604L, 26110001L, date(2026, 11, 30), current, "MF01;Monthly account fee;1;250.00",
            "EP12;Electronic payments;51;3.50", "CD05;Cash deposit fee;1;45.00", "SC02;Stop order;3;18.00");
        addBillingAdvice(1001L, 605L, 26110002L, date(2026, 11, 30), accounts.get(1001L).get(8), "MF01;Monthly account fee;1;180.00");
        addBillingAdvice(1002L, 606L, 26110003L, date(2026, 11, 30), accounts.get(1002L).get(0), "MF01;Monthly account fee;1;250.00");
    }

    private void addCustomerAddress(long customerKey, String name, String line1, String line2, String city, String postalCode,
            String state, String countryCode) {
        BillingAdviceTO address = new BillingAdviceTO();
        address.setCustomerKey(customerKey);
        address.setCustomerName(name);
        address.setCustAddressLine1(line1);
        address.setCustAddressLine2(line2);
        address.setCustCity(city);
        address.setCustPostalcode(postalCode);
        address.setCustState(state);
        address.setCustCountry(countryCode);
        address.setStatus("ACT");
        customerAddresses.put(customerKey, address);
    }

    /**
     * A month's billing advice of the account, charging the given charges ("code;description;quantity;basic
     * charge"). VAT of 15% is added to every charge but the balance brought forward ("RL" codes), and the
     * advice's amount is the total of the charges with their VAT.
     */
    private void addBillingAdvice(long customerKey, long entityKey, long billingAdviceId, Date billingAdviceDate,
            AccountBalanceTO account, String... charges) {
        BillingAdviceTO advice = new BillingAdviceTO();
        advice.setEntityKey(entityKey);
        advice.setBillingAdviceId(billingAdviceId);
        advice.setBillingAdviceDate(billingAdviceDate);
        advice.setBillingAccountNumber(account.getAccountNumber());
        advice.setSortCode(account.getBranchNumber());
        advice.setSwiftBic(account.getBic());
        advice.setCurrency(account.getCurrencyCode());
        advice.setCustomerKey(customerKey);
        advice.setCustomerVatNo(customerKey == 1001L ? "4120187654" : "4990001111");
        BigDecimal amount = BigDecimal.ZERO;
        for (String charge : charges) {
            String[] fields = charge.split(";");
            BillingAdviceChargeTO chargeTO = new BillingAdviceChargeTO();
            chargeTO.setChargeCode(fields[0]);
            chargeTO.setDescription(fields[1]);
            chargeTO.setChargeQuantity(Integer.parseInt(fields[2]));
            chargeTO.setBasicCharge(new BigDecimal(fields[3]));
            chargeTO.setTotalExcludingVat(chargeTO.getBasicCharge().multiply(new BigDecimal(fields[2])));
            BigDecimal vatRate = fields[0].startsWith("RL") ? BigDecimal.ZERO : new BigDecimal("0.15");
            chargeTO.setVatAmount(chargeTO.getTotalExcludingVat().multiply(vatRate).setScale(2, RoundingMode.HALF_UP));
            chargeTO.setTotalIncludingVat(chargeTO.getTotalExcludingVat().add(chargeTO.getVatAmount()));
            advice.getBillingAdviceCharges().add(chargeTO);
            amount = amount.add(chargeTO.getTotalIncludingVat());
        }
        advice.setAmount(amount.doubleValue());
        billingAdvices.computeIfAbsent(customerKey, customer -> new ArrayList<>()).add(advice);
    }

    /**
     * A user of the customer, with no change waiting for authorisation.
     */
    private PersonTO addPerson(long customerKey, long personKey, String personID, String firstName, String emailAddress,
            String countryCode, String status) {
        PersonTO person = new PersonTO();
        person.setPersonKey(personKey);
        person.setPersonID(personID);
        person.setFirstName(firstName);
        person.getPersonContactDetailsTO().setEmailAddress(emailAddress);
        person.setPersonAddressInfoTO(new PersonAddressInfoTO());
        person.getPersonAddressInfoTO().setCountryCode(countryCode);
        person.setStatus(status);
        person.setAction("N");
        person.setAuthoriseStatus("A");
        person.setVersion(1L);
        persons.computeIfAbsent(customerKey, key -> new ArrayList<>()).add(person);
        return person;
    }

    private AccountBalanceTO addAccount(long customerKey, String accountKey, String accountNumber, String serialNumber,
            String accountName, String accountType, String accountTypeShortDesc, String accountTypeCode, String bic,
            String currencyCode, String closingBalance) {
        AccountBalanceTO account = new AccountBalanceTO();
        account.setAccountKey(accountKey);
        account.setAccountNumber(accountNumber);
        account.setSerialNumber(serialNumber);
        account.setAccountNumberWithSerialNumber(serialNumber == null ? accountNumber : accountNumber + " - " + serialNumber);
        account.setAccountName(accountName);
        account.setAccountOwner(customerKey == 1001L ? "Karoo Trading (Pty) Ltd" : "Other customer");
        account.setAccountType(accountType);
        account.setAccountTypeShortDesc(accountTypeShortDesc);
        account.setAccountTypeCode(accountTypeCode);
        account.setAccountCapabilityGroupKey(accountTypeCode);
        account.setBic(bic);
        account.setBankName(bankInstitutions.get(bic));
        account.setBranchNumber("051001");
        account.setSortCode("051001");
        account.setBranchName("Johannesburg");
        account.setCurrencyCode(currencyCode);
        account.setClosingBalance(new BigDecimal(closingBalance));
        account.setFinalBalance(new BigDecimal(closingBalance));
        accounts.computeIfAbsent(customerKey, key -> new ArrayList<>()).add(account);
        return account;
    }

    private void addRealTimeBalances(String accountKey, String clearedBalance, String intradayBalance) {
        AccountBalanceTO balances = new AccountBalanceTO();
        balances.setAccountKey(accountKey);
        balances.setClearedBalance(new BigDecimal(clearedBalance));
        balances.setIntradayBalance(new BigDecimal(intradayBalance));
        balances.setIntradayBalanceDate(date(2026, 12, 10));
        balances.setAvailableBalance(new BigDecimal(intradayBalance).max(BigDecimal.ZERO));
        balances.setAvailableBalanceDate(date(2026, 12, 10));
        balances.setFinalBalance(new BigDecimal(intradayBalance));
        realTimeBalances.put(accountKey, balances);
    }

    private StatementTO details(String accountKey) {
        return accountDetails.computeIfAbsent(accountKey, key -> new StatementTO());
    }

    private StatementTO depositDetails(String accountKey, String interestRate, String interestAccrued) {
        StatementTO deposit = details(accountKey);
        deposit.setInterestRate(new BigDecimal(interestRate));
        deposit.setInterestAccrued(new BigDecimal(interestAccrued));
        deposit.setInterestCycle("Monthly");
        deposit.setInterestDisplacementInstruxn("Capitalise");
        deposit.setInterestDue(new BigDecimal(interestAccrued));
        deposit.setInterestLastPaid("2026/11/30");
        deposit.setInterestNextPaid("2026/12/31");
        deposit.setInterestPaid(new BigDecimal(interestAccrued).multiply(new BigDecimal("11")));
        return deposit;
    }

    private void addSubsidiaryAccount(String accountKey, String accountNumber, String accountName, String balance) {
        SubsidiaryAccountTO subsidiary = new SubsidiaryAccountTO();
        subsidiary.setSubsidiaryAccountNumber(accountNumber);
        subsidiary.setAccountName(accountName);
        subsidiary.setBalance(new BigDecimal(balance));
        subsidiaryAccounts.computeIfAbsent(accountKey, key -> new ArrayList<>()).add(subsidiary);
    }

    /**
     * Three monthly statements from the 8th of a month to the 7th of the next, September to
     * December 2026, the last one closing on the account's closing balance; each month's four
     * movements change the balance by a sixteenth of it.
     */
    private void addStatements(AccountBalanceTO account) {
        List<StatementTO> accountStatements = new ArrayList<>();
        List<MovementTO> accountMovements = new ArrayList<>();
        BigDecimal closing = account.getClosingBalance();
        BigDecimal change = closing.divide(new BigDecimal(16), 2, RoundingMode.HALF_UP);
        BigDecimal fee = closing.abs().divide(new BigDecimal(200), 2, RoundingMode.HALF_UP).max(new BigDecimal("10.00"));
        for (int month = 13; month >= 11; month--) {
            StatementTO statement = StatementsServer.copy(details(account.getAccountKey()));
            String number = String.valueOf(month - 10);
            statement.setAccountKey(account.getAccountKey());
            statement.setStatementKey(account.getAccountKey() + "0" + number);
            statement.setStatementNumber(number);
            statement.setStatementType("F");
            statement.setAccountName(account.getAccountName());
            statement.setOpeningBalanceDate(date(2026, month - 2, 8));
            statement.setClosingBalanceDate(date(2026, month - 1, 7));
            statement.setClosingBalanceAmount(closing);
            closing = closing.subtract(change);
            statement.setOpeningBalanceAmount(closing);
            List<MovementTO> statementMovements = new ArrayList<>();
            String[][] kinds = {{"10", "DEP", "Customer payment received"}, {"17", "DBO", "Debit order insurance"},
                {"24", "POS", "Card purchase"}, {"35", "CHG", "Monthly account fee"}};
            BigDecimal running = closing;
            for (String[] kind : kinds) {
                BigDecimal signedAmount = "DEP".equals(kind[1]) ? change.add(fee.multiply(new BigDecimal(3))) : fee.negate();
                running = running.add(signedAmount);
                MovementTO movement = movement(account, date(2026, month - 2, Integer.parseInt(kind[0])), kind[1], kind[2], signedAmount);
                movement.setStatementKey(Long.valueOf(statement.getStatementKey()));
                movement.setStatementNumber(number);
                movement.setRunningBalanceAmount(running);
                if ("DBO".equals(kind[1])) {
                    debitOrderBeneficiaries.put(movement.getTxEntityKey(), DEBIT_ORDER_BENEFICIARIES[13 - month]);
                }
                statementMovements.add(movement);
            }
            if ("10002".equals(account.getAccountKey()) && "1".equals(number)) {
                addCardPurchasesAndRefunds(account, statement, statementMovements, running);
            }
            statement.setCreditMovementCount((int) statementMovements.stream().filter(movement -> "C".equals(movement.getMovementType())).count());
            statement.setDebitMovementCount(statementMovements.size() - statement.getCreditMovementCount());
            accountMovements.addAll(0, statementMovements);
            accountStatements.add(0, statement);
        }
        statements.put(account.getAccountKey(), accountStatements);
        movements.put(account.getAccountKey(), accountMovements);
    }

    /**
     * 3,600 card purchases, each refunded the same day: a statement with more movements than the
     * client exports itself (it asks for a bulk report instead).
     */
    private void addCardPurchasesAndRefunds(AccountBalanceTO account, StatementTO statement, List<MovementTO> statementMovements,
            BigDecimal closing) {
        BigDecimal amount = new BigDecimal("12.50");
        for (int pair = 0; pair < 3600; pair++) {
            for (BigDecimal signedAmount : new BigDecimal[] {amount.negate(), amount}) {
                MovementTO movement = movement(account, date(2026, 9, 20), "POS", signedAmount.signum() < 0 ? "Card purchase" : "Card refund",
                    signedAmount);
                movement.setStatementKey(Long.valueOf(statement.getStatementKey()));
                movement.setStatementNumber(statement.getStatementNumber());
                movement.setRunningBalanceAmount(signedAmount.signum() < 0 ? closing.subtract(amount) : closing);
                statementMovements.add(movement);
            }
        }
    }

    private MovementTO movement(AccountBalanceTO account, Date date, String transactionType, String description, BigDecimal signedAmount) {
        MovementTO movement = new MovementTO();
        movement.setTxEntityKey(nextMovementKey++);
        movement.setAccountnumber(account.getAccountNumber());
        movement.setAccountName(account.getAccountName());
        movement.setBic(account.getBic());
        movement.setCurrency(account.getCurrencyCode());
        movement.setBookDate(date.getTime());
        movement.setValueDate(date);
        movement.setTransactionType(transactionType);
        movement.setDescription07(transactionType);
        movement.setDescription(description);
        movement.setDescription01(description);
        movement.setDescription10("CHG".equals(transactionType) ? VAT_INDICATOR : null);
        movement.setMovementType(signedAmount.signum() < 0 ? "D" : "C");
        movement.setMovementStatus("F");
        movement.setSignedAmount(signedAmount);
        movement.setAmount(signedAmount.abs());
        movement.setBankRef("BR" + movement.getTxEntityKey());
        movement.setCustomerRef("REF" + new SimpleDateFormat("MMdd").format(date));
        return movement;
    }

    private void addRealTimeMovement(String accountKey, String description, String signedAmount) {
        for (List<AccountBalanceTO> customerAccounts : accounts.values()) {
            for (AccountBalanceTO account : customerAccounts) {
                if (account.getAccountKey().equals(accountKey)) {
                    MovementTO movement = movement(account, DateUtils.truncate(new Date(), Calendar.DATE), "DEP", description, new BigDecimal(signedAmount));
                    movement.setMovementStatus("I");
                    movement.setTxEntityKey(-1L);
                    movement.setStatementNumber("-1");
                    movement.setRunningBalanceAmount(account.getClosingBalance().add(movement.getSignedAmount()));
                    realTimeMovements.computeIfAbsent(accountKey, key -> new ArrayList<>()).add(movement);
                }
            }
        }
    }

    private void addExposure(String accountKey, Date valueDate, String availableBalance, String unClearedDebits, String exposure,
            String pledgeAmount) {
        ExposureTO exposureTO = new ExposureTO();
        exposureTO.setValueDate(new SimpleDateFormat("yyyy/MM/dd").format(valueDate));
        exposureTO.setAvailableBalance(new BigDecimal(availableBalance));
        exposureTO.setUnClearedDebits(new BigDecimal(unClearedDebits));
        exposureTO.setExposure(new BigDecimal(exposure));
        exposureTO.setPledgeAmount(new BigDecimal(pledgeAmount));
        exposureTO.setCurrency("USD");
        exposures.computeIfAbsent(accountKey, key -> new ArrayList<>()).add(0, exposureTO);
    }

    /**
     * A notice given on the account by another person of the customer.
     */
    private void addNoticeInstruction(long key, String accountKey, String status, String amount, Date created, Date maturity) {
        NoticeInstructionsTO instruction = new NoticeInstructionsTO();
        instruction.setNoticeInstructionsKey(key);
        instruction.setAccountKey(accountKey);
        instruction.setNoticeType("Give");
        instruction.setNoticeStatus(status);
        instruction.setNoticeAmount(new BigDecimal(amount));
        instruction.setNoticeCreationDate(created);
        instruction.setMaturityDate(maturity);
        noticeInstructions.computeIfAbsent(accountKey, account -> new ArrayList<>()).add(instruction);
        noticeInitiators.put(key, 0L);
        AuditRecordTO record = new AuditRecordTO();
        record.setAction("Give");
        record.setUserName("Another user");
        record.setActionDate(created);
        noticeAuditTrails.computeIfAbsent(key, instructionKey -> new ArrayList<>()).add(record);
    }

    private void addServiceAgreement(long customerKey, long agreementKey, String name, String... accountKeys) {
        ServiceAgreementTO agreement = new ServiceAgreementTO();
        agreement.setEntityKey(agreementKey);
        agreement.setAgreementName(name);
        serviceAgreements.computeIfAbsent(customerKey, customer -> new ArrayList<>()).add(agreement);
        agreementAccounts.put(agreementKey, Arrays.asList(accountKeys));
    }

    /**
     * A customer account group of the agreement holding the accounts of the user account groups named
     * as its root.
     */
    private void addCustomerAccountGroup(long customerKey, long key, String name, long agreementKey) {
        CustomerAccountGroupDetailTO group = new CustomerAccountGroupDetailTO();
        group.setCustomerAccountGroupKey(key);
        group.setCustomerAccountGroupName(name);
        group.setAgreementKey(agreementKey);
        group.setVersionNumber(1L);
        for (UserAccountGroupDetailsTO userGroup : userAccountGroups.get(customerKey)) {
            if (name.equals(userGroup.getRootAccountGroupName())) {
                for (String accountKey : userGroup.getUserAccountGroupAccountKeys()) {
                    CustomerAccountGroupAccountTO account = new CustomerAccountGroupAccountTO();
                    account.setAgreementAccountKey(Long.valueOf(accountKey));
                    group.getCustomerAccountGroupAccounts().add(account);
                }
            }
        }
        customerAccountGroups.computeIfAbsent(customerKey, customer -> new ArrayList<>()).add(group);
    }

    private void addUserAccountGroup(long customerKey, String key, String name, String parentKey, String rootAccountGroupName,
            String... accountKeys) {
        UserAccountGroupDetailsTO group = new UserAccountGroupDetailsTO();
        group.setKey(key);
        group.setAccountGroup(name);
        group.setParentUserAccountGroupKey(parentKey);
        group.setRootAccountGroupName(rootAccountGroupName);
        group.setUserAccountGroupAccountKeys(accountKeys);
        userAccountGroups.computeIfAbsent(customerKey, customer -> new ArrayList<>()).add(group);
    }

    private void addReport(long customerKey, long reportId, String templateName, Date requestTime, String status) {
        NoBlobReportTO report = new NoBlobReportTO();
        report.setReportId(reportId);
        report.setReportTemplateName(templateName);
        report.setRequestTime(requestTime);
        report.setReportStatus(status);
        report.setProduct("CVA");
        reports.computeIfAbsent(customerKey, key -> new ArrayList<>()).add(report);
        if ("S".equals(status)) {
            reportBodies.put(reportId, pdf(templateName + " requested " + requestTime));
        }
    }

    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day, 9, 30).getTime();
    }

    /**
     * A one-page PDF document showing the given line.
     */
    static byte[] pdf(String line) {
        String text = "BT /F1 14 Tf 50 780 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder document = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int index = 0; index < objects.length; index++) {
            xref.append(String.format("%010d 00000 n \n", document.length()));
            document.append(index + 1).append(" 0 obj\n").append(objects[index]).append("\nendobj\n");
        }
        int xrefOffset = document.length();
        document.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xrefOffset).append("\n%%EOF\n");
        return document.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
