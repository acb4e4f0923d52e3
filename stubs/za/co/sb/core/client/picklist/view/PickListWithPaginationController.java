package za.co.sb.core.client.picklist.view;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.InputStream;

import javax.swing.AbstractButton;
import javax.swing.ListSelectionModel;

import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.paging.PagingTableOwner;
import za.co.sb.core.client.components.table.paging.SBPagingTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.to.ListQueryTransferObject;

/**
 * Stand-in for the framework's screen that lets the user search a paged list and pick rows of it. The
 * screen lays out its named fields (FluentGridBagHelper.addSimpleField) and then calls attachListeners,
 * which gives them their behaviour: "btnSearch" runs the query made from the search panel shown,
 * "hypSimpleAdvancedSearch" swaps the simple and the advanced search panel in "searchCriteriaPanel",
 * "btnReset" resets the screen, and "btnAddSelected" is enabled while rows of the paging table
 * "tblScrollTable" are selected.
 */
public abstract class PickListWithPaginationController extends SimpleFieldContainer
        implements ScreenComponent, PagingTableOwner {

    private static final long serialVersionUID = 1L;
    private static final String MORE_OPTIONS_KEY = "INImoreSearchOptions";
    private static final String FEWER_OPTIONS_KEY = "INIfewerSearchOptions";
    private transient ListQueryTransferObject query;
    private boolean advancedSearchShown;

    /**
     * Gives the named fields their behaviour and shows the simple search panel.
     */
    protected void attachListeners() {
        query = createNewQueryTransferObject();
        showSearchPanel(false);
        SBPagingTable3 table = getScrollTable().getSBPaginTable3();
        table.setSelectionMode(isAllowMultiSelect() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        AbstractButton addSelected = (AbstractButton) findComponent("btnAddSelected");
        if (addSelected != null) {
            table.getSelectionModel().addListSelectionListener(event -> addSelected.setEnabled(table.getSelectedRowCount() > 0));
        }
        ((AbstractButton) findComponent("btnSearch")).addActionListener(event -> search());
        AbstractButton simpleAdvanced = (AbstractButton) findComponent("hypSimpleAdvancedSearch");
        simpleAdvanced.addActionListener(event -> {
            showSearchPanel(!advancedSearchShown);
            simpleAdvanced.setText(Internationalizer.getInstance()
                    .retrieveValue(advancedSearchShown ? FEWER_OPTIONS_KEY : MORE_OPTIONS_KEY));
        });
        AbstractButton resetButton = (AbstractButton) findComponent("btnReset");
        if (resetButton != null) {
            resetButton.addActionListener(event -> {
                resetMessage();
                reset();
                query = createNewQueryTransferObject();
            });
        }
    }

    private void showSearchPanel(boolean advanced) {
        Container criteria = (Container) findComponent("searchCriteriaPanel");
        criteria.removeAll();
        criteria.add(advanced ? getAdvancedSearchPanel() : getSimpleSearchPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        advancedSearchShown = advanced;
        criteria.revalidate();
        criteria.repaint();
    }

    /**
     * Makes the query from the search panel shown and, when the screen accepts it, shows its first page.
     */
    private void search() {
        resetMessage();
        ListQueryTransferObject newQuery = createNewQueryTransferObject();
        newQuery = advancedSearchShown ? populateQueryoTOFromAdvancedSearchPanel(newQuery)
                : populateQueryoTOFromSimpleSearchPanel(newQuery);
        if (validateScreenForQuery(newQuery)) {
            query = newQuery;
            SBPagingTable3 table = getScrollTable().getSBPaginTable3();
            table.reset();
            table.setPageDataOnTable(table.getFirstPage());
        }
    }

    /**
     * The paging table added as "tblScrollTable".
     */
    public SBScrollableTable3 getScrollTable() {
        return (SBScrollableTable3) findComponent("tblScrollTable");
    }

    /**
     * The query of the last search (at first the screen's new query).
     */
    @Override
    public ListQueryTransferObject getListTransfertObjectForPagingTable() {
        if (query == null) {
            query = createNewQueryTransferObject();
        }
        return query;
    }

    /**
     * Not used by this stand-in.
     */
    protected abstract int isShowHideSearchRequired();

    /**
     * Puts the screen back as it was first shown (on "btnReset").
     */
    protected abstract void reset();

    /**
     * Not used by this stand-in.
     */
    protected abstract String getParentSearchPanelBorderTitle();

    /**
     * Whether a query may run; a screen that refuses it tells the user why.
     */
    protected abstract boolean validateScreenForQuery(ListQueryTransferObject querySearchTO);

    protected abstract ListQueryTransferObject populateQueryoTOFromSimpleSearchPanel(ListQueryTransferObject querySearchTO);

    protected abstract ListQueryTransferObject populateQueryoTOFromAdvancedSearchPanel(ListQueryTransferObject querySearchTO);

    protected abstract ListQueryTransferObject createNewQueryTransferObject();

    /**
     * Not used by this stand-in (the screen makes its table from it).
     */
    protected abstract InputStream getTableXMLInputstream();

    /**
     * Whether the user may select several rows at once.
     */
    protected abstract boolean isAllowMultiSelect();

    /**
     * Not used by this stand-in.
     */
    protected abstract String getLabelKey();

    /**
     * Not used by this stand-in (the screen's "btnAddSelected" fires it).
     */
    protected abstract String getAddSelectedAction();

    /**
     * Not used by this stand-in (the screen fires it).
     */
    protected abstract String getDialogCloseAction();

    protected abstract SimpleFieldContainer getAdvancedSearchPanel();

    protected abstract SimpleFieldContainer getSimpleSearchPanel();

    /**
     * Not used by this stand-in.
     */
    protected abstract RightHandLabelTypeWithPagination getRightHandLabelType();

}
