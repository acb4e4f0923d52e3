package za.co.sb.core.client.components.table.paging;

import java.util.List;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Stand-in for the framework's contract of a screen that owns a paging table: it gives the query and
 * the server's model key of the list, and prepares the rows of each page before the table shows them.
 */
public interface PagingTableOwner {

    /**
     * The query of the list; the table sets the page position on it.
     */
    ListQueryTransferObject getListTransfertObjectForPagingTable();

    String getModelKeyForPagingTable();

    /**
     * The rows to show for a page, made from the rows the server answered with.
     */
    List<Data> preParseDataForPagingTable(List<Data> dataList);
}
