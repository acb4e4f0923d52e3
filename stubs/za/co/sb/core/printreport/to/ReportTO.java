package za.co.sb.core.printreport.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the print-report service's generated report with its body.
 */
public class ReportTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private byte[] reportBody;

    public byte[] getReportBody() {
        return reportBody;
    }

    public void setReportBody(byte[] reportBody) {
        this.reportBody = reportBody;
    }
}
