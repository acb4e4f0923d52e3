package za.co.sb.core.client.components.table.paging;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.ListResultTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;

/**
 * Stand-in for the framework's paging table: it asks the server for one page of its owner's list at a
 * time (the owner's query with the page position set, under the owner's model key; the answer is a
 * ListResultTO), makes rows of the page's transfer objects, lets the owner prepare them and shows them.
 * Over its column titles it shows which rows of how many are shown, with buttons to the page before
 * and the page after.
 */
public class SBPagingTable3 extends SBTable3 {

    private static final long serialVersionUID = 1L;
    private static final int PAGE_SIZE = 10;
    private final transient PagingTableOwner owner;
    private volatile int startRow;
    private volatile int totalCount;
    private final JPanel pager = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
    private final JButton previousButton = new JButton("<");
    private final JButton nextButton = new JButton(">");
    private final JLabel pageLabel = new JLabel();

    public SBPagingTable3(InputStream tableDefinition, PagingTableOwner owner) {
        super(tableDefinition);
        this.owner = owner;
        previousButton.addActionListener(event -> setPageDataOnTable(getPreviousPage()));
        nextButton.addActionListener(event -> setPageDataOnTable(getNextPage()));
        pager.add(previousButton);
        pager.add(pageLabel);
        pager.add(nextButton);
        updatePager();
    }

    /**
     * Fetches the first page; show it with setPageDataOnTable.
     */
    public List<Data> getFirstPage() {
        return fetchPage(0);
    }

    /**
     * Fetches the page after the one last fetched, or that one again if it is the last.
     */
    public List<Data> getNextPage() {
        return fetchPage(hasNextPage() ? startRow + PAGE_SIZE : startRow);
    }

    /**
     * Fetches the page before the one last fetched, or the first page.
     */
    public List<Data> getPreviousPage() {
        return fetchPage(Math.max(0, startRow - PAGE_SIZE));
    }

    private boolean hasNextPage() {
        return startRow + PAGE_SIZE < totalCount;
    }

    private List<Data> fetchPage(int firstRow) {
        ListQueryTransferObject query = owner.getListTransfertObjectForPagingTable();
        query.setStartRow(firstRow);
        query.setPageSize(PAGE_SIZE);
        String modelKey = owner.getModelKeyForPagingTable();
        TransferObject answer = FlowFactory.getInstance().getFlowController().getTO(modelKey, query);
        if (!(answer instanceof ListResultTO)) {
            throw new TanzaniteRuntimeException("The answer to the paged model " + modelKey + " is no ListResultTO");
        }
        ListResultTO result = (ListResultTO) answer;
        startRow = firstRow;
        totalCount = result.getTotalCount();
        List<Data> rows = DataTranslator.getListOfDataFromTOList(result.getResults());
        for (Data row : rows) {
            keepWholeNumbers((DataImpl) row);
        }
        return owner.preParseDataForPagingTable(rows);
    }

    /**
     * A paged row keeps the whole numbers (the keys) of its transfer object as Long values, so that a
     * screen reads a picked row's key back as the Long it was.
     */
    private static void keepWholeNumbers(DataImpl row) {
        Object transferObject = row.getTransferObject();
        for (Method getter : transferObject.getClass().getMethods()) {
            String name = getter.getName();
            if (name.startsWith("get") && !name.endsWith("Date") && getter.getParameterCount() == 0
                    && getter.getReturnType() == Long.class) {
                try {
                    row.addObjectValue(name.substring(3), getter.invoke(transferObject));
                }
                catch (IllegalAccessException | InvocationTargetException exception) {
                    throw new IllegalStateException("Cannot read " + name, exception);
                }
            }
        }
    }

    /**
     * Shows a page's rows.
     */
    public void setPageDataOnTable(List<Data> page) {
        setData(page);
    }

    @Override
    public void setData(List<Data> data) {
        super.setData(data);
        updatePager();
    }

    /**
     * Goes back to the start of the list and empties the table (on the event thread).
     */
    public void reset() {
        startRow = 0;
        totalCount = 0;
        if (SwingUtilities.isEventDispatchThread()) {
            setData(null);
        }
        else {
            SwingUtilities.invokeLater(() -> setData(null));
        }
    }

    /**
     * Shows the rows unsorted again.
     */
    public void resetSort() {
        getSorter().setSortKeys(null);
    }

    private void updatePager() {
        int rows = getTableModel().getRowCount();
        pageLabel.setText(rows == 0 ? "0 / " + totalCount : (startRow + 1) + " - " + (startRow + rows) + " / " + totalCount);
        previousButton.setEnabled(startRow > 0);
        nextButton.setEnabled(hasNextPage());
    }

    /**
     * Puts the page controls over the column titles.
     */
    @Override
    protected void configureEnclosingScrollPane() {
        super.configureEnclosingScrollPane();
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        if (scrollPane != null && scrollPane.getColumnHeader() != null
                && scrollPane.getColumnHeader().getView() == getTableHeader()) {
            JPanel header = new JPanel(new BorderLayout());
            header.add(pager, BorderLayout.NORTH);
            header.add(getTableHeader(), BorderLayout.CENTER);
            scrollPane.setColumnHeaderView(header);
        }
    }
}
