package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's saved export configuration of the user: format kind, file format,
 * date format and order.
 */
public class ExportConfigurationTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String stdExportFormat;
    private String fileFormat;
    private String dateFormat;
    private char sortOptions;
    private char sortKey;

    public String getStdExportFormat() {
        return stdExportFormat;
    }

    public void setStdExportFormat(String stdExportFormat) {
        this.stdExportFormat = stdExportFormat;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public char getSortOptions() {
        return sortOptions;
    }

    public void setSortOptions(char sortOptions) {
        this.sortOptions = sortOptions;
    }

    public char getSortKey() {
        return sortKey;
    }

    public void setSortKey(char sortKey) {
        this.sortKey = sortKey;
    }
}
