package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's account part of a bulk report request: which statements, and the
 * account details the report shows.
 */
public class BulkReportAccountTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private ExportStatementQueryTO exportStatementQueryTO;
    private BulkReportAccountGeneralDataTO bulkReportAdditionalDataTO;

    public ExportStatementQueryTO getExportStatementQueryTO() {
        return exportStatementQueryTO;
    }

    public void setExportStatementQueryTO(ExportStatementQueryTO exportStatementQueryTO) {
        this.exportStatementQueryTO = exportStatementQueryTO;
    }

    public BulkReportAccountGeneralDataTO getBulkReportAdditionalDataTO() {
        return bulkReportAdditionalDataTO;
    }

    public void setBulkReportAdditionalDataTO(BulkReportAccountGeneralDataTO bulkReportAdditionalDataTO) {
        this.bulkReportAdditionalDataTO = bulkReportAdditionalDataTO;
    }
}
