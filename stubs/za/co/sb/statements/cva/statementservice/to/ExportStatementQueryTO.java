package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for the statements of an account to export, and for a custom-
 * template export of them.
 */
public class ExportStatementQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountKey;
    private Long statementKey;
    private String[] statementKeys;
    private RouterTO routerTO;
    private int pageSize;
    private Long customerKey;
    private String statementFileName;
    private String templateKey;
    private List<StatementExportTO> statementExportTOList = new ArrayList<>();

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public Long getStatementKey() {
        return statementKey;
    }

    public void setStatementKey(Long statementKey) {
        this.statementKey = statementKey;
    }

    public String[] getStatementKeys() {
        return statementKeys;
    }

    public void setStatementKeys(String[] statementKeys) {
        this.statementKeys = statementKeys;
    }

    public RouterTO getRouterTO() {
        return routerTO;
    }

    public void setRouterTO(RouterTO routerTO) {
        this.routerTO = routerTO;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    public String getStatementFileName() {
        return statementFileName;
    }

    public void setStatementFileName(String statementFileName) {
        this.statementFileName = statementFileName;
    }

    public String getTemplateKey() {
        return templateKey;
    }

    public void setTemplateKey(String templateKey) {
        this.templateKey = templateKey;
    }

    public List<StatementExportTO> getStatementExportTOList() {
        return statementExportTOList;
    }

    public void setStatementExportTOList(List<StatementExportTO> statementExportTOList) {
        this.statementExportTOList = statementExportTOList;
    }
}
