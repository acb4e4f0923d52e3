/*
 * Lays out a Swing panel with a summary row above a vertically scrolling stack of per-account node
 * panels; the summary row holds a select-all checkbox and row-count text. The node panels are kept
 * in an insertion-ordered map keyed by account number. Each operation on all nodes is an
 * ExecutableHelper whose applyOn acts on one node and which hands this panel's map to Executable
 * through getNodesToIterate. Public methods call applyForEachNode with a shared argument, and
 * results come back through that argument: a list, or a one-element array used as an
 * out-parameter. setData adds node panels and then calls initialize, which rebuilds the whole
 * layout, including a fresh summary panel.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JScrollPane;

import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;

class NoticeActionDetailsPanel extends SBPanel {
    private static final long             serialVersionUID = -507082649213182635L;
    /**
     * Insertion order here sets the on-screen order of nodes. Keys are account numbers, so a later
     * datum with the same number replaces the earlier panel. setData never clears this map, so
     * nodes from earlier calls remain.
     */
    private Map<String, NoticeActionDetailsNodePanel> nodes = new LinkedHashMap<String, NoticeActionDetailsNodePanel>();
    private SBPanel                       nodesPanel       = new SBPanel();
    private SBCheckbox                    selectAllCheckbox;
    private NoticeSummaryPanel      mainSummaryPanel;
    /**
     * Starts PASSIVE, so the select-all checkbox stays disabled until setMode(Mode.ACTIVE) is
     * called.
     */
    private Mode                          panelMode        = Mode.PASSIVE;

    private Executable<NoticeInstructionsQueryTO> filterTable = new ExecutableHelper<NoticeInstructionsQueryTO>() {
        void applyOn(NoticeActionDetailsNodePanel node, NoticeInstructionsQueryTO queryTO) {
            node.filterTable(queryTO);
        };
    };

    private Executable<Mode>              setMode          = new ExecutableHelper<Mode>() {
        void applyOn(NoticeActionDetailsNodePanel node, Mode mode) {
            node.setMode(mode);
        };
    };

    private Executable<Boolean>           toggleNode       = new ExecutableHelper<Boolean>() {
        void applyOn(NoticeActionDetailsNodePanel node, Boolean expandAll) {
            node.toggleNode(expandAll);
        };
    };

    private Executable<Boolean>           setChecked       = new ExecutableHelper<Boolean>() {
        void applyOn(NoticeActionDetailsNodePanel node, Boolean check) {
            node.setChecked(check);
        };
    };

    private Executable<List<Data>>        getSelectedRowsData = new ExecutableHelper<List<Data>>() {
        void applyOn(NoticeActionDetailsNodePanel node, List<Data> masterList) {
           masterList.addAll(node.getSelectedRowsData());
        };
    };

    /**
     * Adds each node's rowsCount() into slot 0. Callers must seed slot 0 with 0, because a new
     * Integer[] holds null and unboxing it here would throw a NullPointerException.
     */
    private Executable<Integer[]>       countRows = new ExecutableHelper<Integer[]>() {
        void applyOn(NoticeActionDetailsNodePanel node, Integer[] rowsCount) {
           rowsCount[0] = node.rowsCount() + rowsCount[0];
        };
    };

    /**
     * Slot 0 is overwritten only by non-null node data. The result is therefore the last node in
     * map order that returns data, or null if none does.
     */
    private Executable<Data[]>       getDataForAction = new ExecutableHelper<Data[]>() {
        void applyOn(NoticeActionDetailsNodePanel node, Data[] valueToApply) {
           Data tempData = node.getTableDataForAction();
           if(tempData != null)
           {
             valueToApply[0] = tempData;
           }
        };
    };

    public Map<String, NoticeActionDetailsNodePanel> getNodes() {
        return nodes;
    }

    /**
     * Swapping the map does not rebuild the layout; the new nodes appear only after initialize
     * runs, as it does at the end of setData.
     */
    public void setNodes(Map<String, NoticeActionDetailsNodePanel> nodes) {
        this.nodes = nodes;
    }

    public NoticeActionDetailsPanel() {
        super();
        initialize();

    }

    private void initialize() {
        // initialize runs on every setData, so existing components are removed first; otherwise a
        // second summary panel and scroll pane would pile up.
        removeAll();
        SBScrollPane scrollPane = new SBScrollPane(getNodesPanel(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(null);
        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        helper.weightX(1.0F).insetRight(25).fillHoriz().anchorNW().add(getMainSummaryPanel())
              .newRow()
              .weightY(1.0F).fillBoth().add(scrollPane);
    }

    private NoticeSummaryPanel getMainSummaryPanel() {
        // The enabled state is taken from panelMode at build time, because each rebuild creates a
        // new summary panel.
        getSelectAllCheckbox().setEnabled(Mode.ACTIVE == this.panelMode);
        mainSummaryPanel = new NoticeSummaryPanel(getSelectAllCheckbox(), getUpdatedSummaryText());
        return mainSummaryPanel;
    }

    private String getUpdatedSummaryText()
    {
    	// For example, nodes with 3 and 4 rows give 7, which is passed as the argument of the
    	// INItotalNoticeActions message.
    	Integer[] rowsCount = new Integer[1];
    	rowsCount[0] =0;
    	countRows.applyForEachNode(rowsCount);

    	String noticeActionCount = Internationalizer.getInstance().retrieveValue("INItotalNoticeActions", new String[] {rowsCount[0].toString()});

    	return noticeActionCount;
    }
    /**
     * Same summation as the summary text, but the count is returned as a number.
     */
    public Integer getUpdatedSummaryRowCount()
    {
    	Integer[] rowsCount = new Integer[1];
    	rowsCount[0] =0;
    	countRows.applyForEachNode(rowsCount);

    	return rowsCount[0];
    }
    private SBPanel getNodesPanel() {
        // The panel is cleared and refilled in map order, one node per row. The trailing space
        // gets all vertical weight, so it absorbs extra height and keeps the nodes packed at the
        // top.
        nodesPanel.removeAll();

        FluentGridBagHelper helper = new FluentGridBagHelper(nodesPanel);
        Iterator<Entry<String, NoticeActionDetailsNodePanel>> it = nodes.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, NoticeActionDetailsNodePanel> entry = it.next();
            helper.weightX(1.0F)
                  .anchorNW().fillBoth().insets(0, 0, 0, 0)
                  .add(entry.getValue())
                  .newRow();
        }
        helper.weightY(1.0F).addSpace(1);
        return nodesPanel;
    }

    private SBCheckbox getSelectAllCheckbox() {
        // Created lazily and kept, so its listener is registered only once across all layout
        // rebuilds.
        if (selectAllCheckbox == null) {
            selectAllCheckbox = new SBCheckbox();
            selectAllCheckbox.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    boolean selected = selectAllCheckbox.isSelected();
                    setChecked.applyForEachNode(selected);
                }
            });
        }
        return selectAllCheckbox;
    }

    public void setMode(Mode mode) {
        this.panelMode = mode;
        getSelectAllCheckbox().setEnabled(mode == Mode.ACTIVE);
        // Each mode change clears the select-all state.
        getSelectAllCheckbox().setSelected(false);
        setMode.applyForEachNode(mode);

    }

    public void setData(List<NoticeActionNodeData> data) {
        getSelectAllCheckbox().setSelected(false);
        // nodesCount is the number of nodes added so far plus one. A node gets true only when this
        // equals data.size(). With 3 data items all holding details, the third gets true; if the
        // first is skipped, the counts reach only 2 and no node gets true.
        int nodesCount = 1;
        for (NoticeActionNodeData datum : data) {
            // Accounts with null or empty notice details get no node panel.
            if (datum.getNoticeDetails() == null || datum.getNoticeDetails().size() <= 0)
                continue;
            String summaryText = String.format("Account name: %s  Account number: %s", datum.getAccountName(), datum.getAccountNumber());
            NoticeActionDetailsNodePanel nodePanel = new NoticeActionDetailsNodePanel(summaryText, (nodesCount == data.size() ? true : false));
            nodePanel.populateTable(datum.getNoticeDetails());
            nodes.put(datum.getAccountNumber(), nodePanel);
            nodesCount++;
        }
        initialize();
    }

    public List<Data> getSelectedRowsData()
    {
        List<Data> selectedRowsData = new ArrayList<Data>();
        getSelectedRowsData.applyForEachNode(selectedRowsData);
        return selectedRowsData;
    }

    public Data getTableDataForAction(){
        Data[] tableDataForAction = new Data[1] ;
        getDataForAction.applyForEachNode(tableDataForAction);
        return tableDataForAction[0];
    }

    public void filterSearchResults(NoticeInstructionsQueryTO queryTO) {
        filterTable.applyForEachNode(queryTO);
        // mainSummaryPanel is set by initialize, which the constructor runs, so it is non-null
        // here. The count is recomputed after filtering.
        this.mainSummaryPanel.updatePanelText(getUpdatedSummaryText());
    }

    public void expandAllNodes(boolean expandAll) {
        toggleNode.applyForEachNode(expandAll);
    }

    /**
     * Every node receives the same list of account keys.
     */
    public void setRowsOnError(List<Long> accountKeys) {
        Iterator<Entry<String, NoticeActionDetailsNodePanel>> it = this.nodes.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, NoticeActionDetailsNodePanel> entry = it.next();
            NoticeActionDetailsNodePanel pn1 = entry.getValue();
            pn1.setRowsOnError(accountKeys);
        }
    }

    public void resetRowsOnError() {
        Iterator<Entry<String, NoticeActionDetailsNodePanel>> it = nodes.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, NoticeActionDetailsNodePanel> entry = it.next();
            NoticeActionDetailsNodePanel pn1 = entry.getValue();
            pn1.resetRowsOnError();
        }
    }

    /**
     * As a non-static inner class, it reads the current nodes field on each iteration, so it sees
     * a map replaced through setNodes.
     */
    abstract class ExecutableHelper<V> extends Executable<V> {
        @Override
        Map<String, NoticeActionDetailsNodePanel> getNodesToIterate() {
            return nodes;
        }
    }

}
