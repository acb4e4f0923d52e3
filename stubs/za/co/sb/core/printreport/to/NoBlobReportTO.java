package za.co.sb.core.printreport.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the print-report service's report header: a generated report without its body.
 */
public class NoBlobReportTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long reportId;
    private String reportTemplateName;
    private Date requestTime;
    private String reportStatus;
    private String product;

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public String getReportTemplateName() {
        return reportTemplateName;
    }

    public void setReportTemplateName(String reportTemplateName) {
        this.reportTemplateName = reportTemplateName;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
