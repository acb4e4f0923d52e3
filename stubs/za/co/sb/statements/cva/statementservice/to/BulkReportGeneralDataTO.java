package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's general settings of a bulk statement report: its type, date range and
 * order.
 */
public class BulkReportGeneralDataTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String bulkReportType;
    private String fromDate;
    private String toDate;
    private boolean ascSortOrder;
    private boolean sortByStatementNumber;

    public String getBulkReportType() {
        return bulkReportType;
    }

    public void setBulkReportType(String bulkReportType) {
        this.bulkReportType = bulkReportType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public boolean isAscSortOrder() {
        return ascSortOrder;
    }

    public void setAscSortOrder(boolean ascSortOrder) {
        this.ascSortOrder = ascSortOrder;
    }

    public boolean isSortByStatementNumber() {
        return sortByStatementNumber;
    }

    public void setSortByStatementNumber(boolean sortByStatementNumber) {
        this.sortByStatementNumber = sortByStatementNumber;
    }
}
