/*
 * Switches the notice search area between a simple and an advanced criteria panel, each shown
 * above a shared row of search, reset and search-options controls. The search-options link flips
 * the layout, and the `simple` flag records which panel is showing so the link knows which way to
 * go. Every child panel and button is created lazily once and then reused. As a result, values
 * typed into either criteria panel survive a switch, and `reset()` can clear the advanced panel
 * even while it is hidden.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBLabel;

public class NoticeActionSearchPanel extends SBPanel {

    private static final long serialVersionUID = 2297507992093417060L;
    /**
     * True while the simple criteria panel is showing. The search-options link reads it to decide
     * which layout to switch to, and `showSimple` and `showAdvanced` set it after each switch.
     */
    private boolean simple = true;
    private NoticeActionAdvancedSearchPanel advSrchPnl = null;
    private NoticeActionSimpleSearchPanel smplSrchPnl = null;
    private SBI18NButton searchBtn = null;
    private SBI18NButton resetBtn = null;
    private SBI18NHyperLink searchOptions = null;
    private SBPanel btnHolderPanel = null;
    /**
     * Holds whichever criteria panel is showing, above the button row. The layout switches remove
     * components from and add them back to this panel.
     */
    private SBPanel mainPanel = null;

    public boolean isSimple() {
        return simple;
    }

    public void setSimple(boolean simple) {
        this.simple = simple;
    }

    public NoticeActionSearchPanel(NoticeAccountListScreen noticeAccountListScreen) {
        initialize();

    }

    private void initialize() {
        FluentGridBagHelper helper = new FluentGridBagHelper(this);

        // The main panel fills the whole area, taking all the space the parent gives.
        helper.weightX(1).weightY(1).fillBoth().anchorW().add(getNoticeActionPanel());
    }

    /**
     * Each call builds a new main panel and stores it in `mainPanel`, with the simple criteria
     * panel over the button row. The lazily created children are reused, so a later call moves
     * them into the new panel, and later layout switches act on that newest panel.
     */
    public SBPanel getNoticeActionPanel() {

        mainPanel = new SBPanel();

        FluentGridBagHelper helper = new FluentGridBagHelper(mainPanel);

        helper.weightX(1).add(getSmplSrchPnl()).newRow().add(getBtnHolderPanel());

        return mainPanel;

    }

    public NoticeActionSimpleSearchPanel getSmplSrchPnl() {
        if (smplSrchPnl == null) {
            smplSrchPnl = new NoticeActionSimpleSearchPanel();
        }
        return smplSrchPnl;
    }

    public NoticeActionAdvancedSearchPanel getAdvSrchPnl() {
        if (advSrchPnl == null) {
            advSrchPnl = new NoticeActionAdvancedSearchPanel();
        }
        return advSrchPnl;
    }

    /**
     * Builds the button row once: search, reset, an empty vertical filler label, then the
     * search-options link with a 7-pixel left inset. Building this row also creates
     * `searchOptions`, which `showSimple` and `showAdvanced` use directly, so the row must exist
     * before any layout switch.
     */
    private SBPanel getBtnHolderPanel() {
        if (btnHolderPanel == null) {
            btnHolderPanel = new SBPanel();
            FluentGridBagHelper helper = new FluentGridBagHelper(btnHolderPanel);
            StateAwareField filler1 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");
            helper.weightX(1).weightY(1).add(getSearchBtn()).add(getResetBtn()).add(filler1).insets(0, 7, 0, 0)
                    .add(getSearchOptions());
        }

        return btnHolderPanel;
    }

    public SBI18NButton getSearchBtn() {
        if (searchBtn == null) {
            searchBtn = new SBI18NButton("INIsearch");
            // The same 95 by 22 size is set as preferred, minimum and maximum so the layout
            // neither stretches nor squeezes the button. The reset button uses the same size.
            searchBtn.setPreferredSize(new Dimension(95, 22));
            searchBtn.setMaximumSize(new Dimension(95, 22));
            searchBtn.setMinimumSize(new Dimension(95, 22));
            searchBtn.setSize(new Dimension(95, 22));
        }
        return searchBtn;
    }

    public SBI18NButton getResetBtn() {
        if (resetBtn == null) {
            resetBtn = new SBI18NButton("INIreset");

            resetBtn.setPreferredSize(new Dimension(95, 22));
            resetBtn.setMaximumSize(new Dimension(95, 22));
            resetBtn.setMinimumSize(new Dimension(95, 22));
            resetBtn.setSize(new Dimension(95, 22));
        }

        return resetBtn;
    }
    
    /**
     * Clears both criteria panels, whichever is showing. Text fields go empty and combo boxes
     * return to their first item, except currency, where index -1 leaves nothing selected. The
     * view then returns to the simple layout. This call creates the advanced panel if it does not
     * exist yet, and it needs `mainPanel` to have been built.
     */
    public void reset() {
        getAdvSrchPnl().getNoticeActionAccountNameTxtField().setText("");
        getAdvSrchPnl().getNoticeActionAccountNumberCmbox().setSelectedIndex(0);
        getAdvSrchPnl().getNoticeActionBicCmbox().setSelectedIndex(0);
        getAdvSrchPnl().getNoticeActionCurrencyCmbox().setSelectedIndex(-1);
        getAdvSrchPnl().getNoticeActionInterestRateCmbox().setSelectedIndex(0);
        getAdvSrchPnl().getNoticeActionNoticePeriodCmbox().setSelectedIndex(0);
        getAdvSrchPnl().getNoticeActionSortCodeTxtField().setText("");
        getSmplSrchPnl().getNoticeActionAccountNumberTypeTxtField().setText("");
        getSmplSrchPnl().getNoticeActionNameTypeCmbox().setSelectedIndex(0);
        
        this.showSimple();
        this.resetMessage();
        
        
    }

    private SBI18NHyperLink getSearchOptions() {
        if (searchOptions == null) {
            searchOptions = new SBI18NHyperLink("INImoreSearchOptions");
            searchOptions.setActionCommand("moreSearchOptions");

            // One link toggles both ways. `showSimple` and `showAdvanced` swap its text and action
            // command, while the `simple` flag decides the direction of each click.
            searchOptions.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent actionEvnt) {
                    if (isSimple()) {
                        showAdvanced();
                    } else {

                        showSimple();
                    }
                }
            });
        }
        return searchOptions;
    }

    /**
     * Both the shown criteria panel and the button row are removed and re-added, so the button row
     * stays below the chosen criteria panel. Removing the advanced panel when it was never added
     * leaves the main panel unchanged.
     */
    private void showSimple() {
        mainPanel.remove(getAdvSrchPnl());
        mainPanel.remove(getBtnHolderPanel());

        FluentGridBagHelper helper = new FluentGridBagHelper(mainPanel);

        helper.weightX(1).add(getSmplSrchPnl()).newRow().add(getBtnHolderPanel());
        searchOptions.setText("INImoreSearchOptions");
        searchOptions.setActionCommand("moreSearchOptions");
        setSimple(true);
    }

    /**
     * Mirror of `showSimple`: it puts the advanced panel above the button row and relabels the
     * link so the next click goes back.
     */
    private void showAdvanced() {
        mainPanel.remove(getSmplSrchPnl());
        mainPanel.remove(getBtnHolderPanel());

        FluentGridBagHelper helper = new FluentGridBagHelper(mainPanel);

        helper.weightX(1).add(getAdvSrchPnl()).newRow().add(getBtnHolderPanel());
        searchOptions.setText("INIfewerSearchOptions");
        searchOptions.setActionCommand("fewerSearchOptions");
        setSimple(false);
    }

}
