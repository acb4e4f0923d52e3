/*
 * Lays out the simple notice search criteria: a combo box that chooses between searching by
 * account number or by account type, plus a text field for the value. The lazy getters create each
 * input once. This lets the search panel read and clear them, and lets `setup()` rebuild the
 * layout around the same inputs.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Dimension;

import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class NoticeActionSimpleSearchPanel extends SBPanel {

    private static final long serialVersionUID = -7505058851994794373L;
    /**
     * Shared 200 by 22 size for both inputs, set as minimum, preferred and maximum.
     */
    private static final int WIDTH = 200;
    private static final int HEIGHT = 22;
    private SBTextField noticeActionAccountNumberTypeTxtField = null;
    private SBJComboBox noticeActionNameTypeCmbox = null;
    private static final String FILLER = "filler";

    public NoticeActionSimpleSearchPanel() {
        initialize();
    }

    private void initialize() {
        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        StateAwareField noticeActionAccountNumberTypeCategory = new StateAwareField("noticeActionAccountNumberTypeCategory",
                getNoticeActionNameTypeCmbox(), false, FillBehavior.NONE, "");

        StateAwareField noticeActionAccountNumberType = new StateAwareField("noticeActionAccountNumberType",
                getNoticeActionAccountNumberTypeTxtField(), false, FillBehavior.NONE, "");

        // Three empty labels with vertical fill pad the row between and after the two real fields.
        StateAwareField filler1 = new StateAwareField(FILLER, new SBLabel(), false, FillBehavior.VERTICAL, "");
        StateAwareField filler2 = new StateAwareField(FILLER, new SBLabel(), false, FillBehavior.VERTICAL, "");
        StateAwareField filler3 = new StateAwareField(FILLER, new SBLabel(), false, FillBehavior.VERTICAL, "");

        helper.weightX(1).weightY(1).fillBoth().add(noticeActionAccountNumberTypeCategory).add(filler1).add(noticeActionAccountNumberType)
                .add(filler2).add(filler3);

    }

    /**
     * Removes every child and runs the layout again, then repaints and validates so the change
     * shows. Because the getters return the existing inputs, typed text and the chosen item
     * survive. Inputs swapped in through the setters are the ones laid out. Returns `this` so
     * calls can be chained.
     */
    public NoticeActionSimpleSearchPanel setup() {
        this.removeAll();
        initialize();

        this.repaint();
        this.validate();
        return this;
    }

    public SBTextField getNoticeActionAccountNumberTypeTxtField() {
        if (noticeActionAccountNumberTypeTxtField == null) {
            noticeActionAccountNumberTypeTxtField = new SBTextField();
            noticeActionAccountNumberTypeTxtField.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            noticeActionAccountNumberTypeTxtField.setSize(new Dimension(WIDTH, HEIGHT));
            noticeActionAccountNumberTypeTxtField.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            noticeActionAccountNumberTypeTxtField.setMaximumSize(new Dimension(WIDTH, HEIGHT));
            // Input is capped at 50 characters.
            noticeActionAccountNumberTypeTxtField.setMaxLength(50);
        }
        return noticeActionAccountNumberTypeTxtField;
    }

    public SBJComboBox getNoticeActionNameTypeCmbox() {
        if (noticeActionNameTypeCmbox == null) {
            noticeActionNameTypeCmbox = new SBJComboBox();
            noticeActionNameTypeCmbox.setMinimumSize(new Dimension(WIDTH, HEIGHT));
            noticeActionNameTypeCmbox.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            noticeActionNameTypeCmbox.setMaximumSize(new Dimension(WIDTH, HEIGHT));
            // Item 0 is the localized account-number label and item 1 the account-type label. The
            // search panel's reset relies on index 0 being the default.
            noticeActionNameTypeCmbox.addItem(Internationalizer.getInstance().retrieveValue("INIaccountNumber"));
            noticeActionNameTypeCmbox.addItem(Internationalizer.getInstance().retrieveValue("INIaccountType"));
            noticeActionNameTypeCmbox.setSelectedIndex(0);

        }
        return noticeActionNameTypeCmbox;
    }

    /**
     * Replaces the field without touching the layout; the new field shows only after `setup()`
     * rebuilds it.
     */
    public void setnoticeActionAccountNumberTypeTxtField(SBTextField noticeActionAccountNumberTypeTxtField) {
        this.noticeActionAccountNumberTypeTxtField = noticeActionAccountNumberTypeTxtField;
    }

    public void setnoticeActionNameTypeCmbox(SBJComboBox noticeActionNameTypeCmbox) {
        this.noticeActionNameTypeCmbox = noticeActionNameTypeCmbox;
    }
}
