package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.filemapper.to.FileMapperTemplateRequestListTO;
import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's statements to export, with the legacy export formats and the
 * customer's file-mapper templates the export may use.
 */
public class StatementExportListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<StatementExportTO> statementExportListTO = new ArrayList<>();
    private String[] types = new String[0];
    private FileMapperTemplateRequestListTO templates = new FileMapperTemplateRequestListTO();

    public List<StatementExportTO> getStatementExportListTO() {
        return statementExportListTO;
    }

    public void setStatementExportListTO(List<StatementExportTO> statementExportListTO) {
        this.statementExportListTO = statementExportListTO;
    }

    /**
     * The statements as the list of rows for a table.
     */
    public List<StatementExportTO> getList() {
        return statementExportListTO;
    }

    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public FileMapperTemplateRequestListTO getTemplates() {
        return templates;
    }

    public void setTemplates(FileMapperTemplateRequestListTO templates) {
        this.templates = templates;
    }
}
