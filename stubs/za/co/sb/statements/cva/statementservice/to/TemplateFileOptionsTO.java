package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the report service's options for rendering a report from its template.
 */
public class TemplateFileOptionsTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String reportTemplate;
    private String reportFormat;
    private String reportId;
    private String functionClassName;
    private String userLocale;
    private String userTimezone;

    public String getReportTemplate() {
        return reportTemplate;
    }

    public void setReportTemplate(String reportTemplate) {
        this.reportTemplate = reportTemplate;
    }

    public String getReportFormat() {
        return reportFormat;
    }

    public void setReportFormat(String reportFormat) {
        this.reportFormat = reportFormat;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getFunctionClassName() {
        return functionClassName;
    }

    public void setFunctionClassName(String functionClassName) {
        this.functionClassName = functionClassName;
    }

    public String getUserLocale() {
        return userLocale;
    }

    public void setUserLocale(String userLocale) {
        this.userLocale = userLocale;
    }

    public String getUserTimezone() {
        return userTimezone;
    }

    public void setUserTimezone(String userTimezone) {
        this.userTimezone = userTimezone;
    }
}
