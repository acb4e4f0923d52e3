package za.co.sb.core.to;

/**
 * Stand-in for the framework's base of the queries for a paged list: the position of the page asked
 * for (the first row, counted from 0) and the number of rows on a page (0: all rows).
 */
public abstract class ListQueryTransferObject implements TransferObject {

    private static final long serialVersionUID = 1L;
    private int startRow;
    private int pageSize;

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
