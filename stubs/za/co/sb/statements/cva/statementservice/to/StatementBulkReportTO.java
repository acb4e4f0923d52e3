package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's request for a bulk report of statements, produced in the background
 * and downloaded later.
 */
public class StatementBulkReportTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String customerId;
    private List<BulkReportAccountTO> bulkAccounts = new ArrayList<>();
    private TemplateFileOptionsTO templateFileOptions;
    private BulkReportGeneralDataTO bulkReportGeneralDataTO;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public List<BulkReportAccountTO> getBulkAccounts() {
        return bulkAccounts;
    }

    public void setBulkAccounts(List<BulkReportAccountTO> bulkAccounts) {
        this.bulkAccounts = bulkAccounts;
    }

    public TemplateFileOptionsTO getTemplateFileOptions() {
        return templateFileOptions;
    }

    public void setTemplateFileOptions(TemplateFileOptionsTO templateFileOptions) {
        this.templateFileOptions = templateFileOptions;
    }

    public BulkReportGeneralDataTO getBulkReportGeneralDataTO() {
        return bulkReportGeneralDataTO;
    }

    public void setBulkReportGeneralDataTO(BulkReportGeneralDataTO bulkReportGeneralDataTO) {
        this.bulkReportGeneralDataTO = bulkReportGeneralDataTO;
    }
}
