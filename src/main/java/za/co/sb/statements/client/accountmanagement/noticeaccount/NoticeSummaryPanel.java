/*
 * Shows a checkbox followed by a summary label on a fixed background colour. The owner can replace
 * the label text later through `updatePanelText`.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Color;

import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;

public class NoticeSummaryPanel extends SBPanel {

    private static final long serialVersionUID = -547343920790448058L;
    private static final Color BG_COLOR = new Color(225, 218, 176);
    private SBLabel summaryTextLbl;

    public NoticeSummaryPanel(SBCheckbox checkBox, String summaryText) {
        summaryTextLbl = new SBLabel();

        setBackground(BG_COLOR);

        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        // The label takes all spare width through weightX 1, keeping the checkbox at its natural
        // size on the left.
        helper.anchorW().add(checkBox).insetRight(6).weightX(1.0F).add(summaryTextLbl);

        updatePanelText(summaryText);
    }

    public void updatePanelText(String newText) {
        summaryTextLbl.setText(newText);
    }
}
