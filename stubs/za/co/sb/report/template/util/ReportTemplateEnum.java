package za.co.sb.report.template.util;

/**
 * Stand-in for the report service's names of the report templates the statements client asks for.
 */
public enum ReportTemplateEnum {
    BANK_STATEMENT_V1_CD, BANK_STATEMENT_NEW_D, BANK_STATEMENT_NEW_CD, BCC_BANK_STATEMENT, BCC_STATEMENT
}
