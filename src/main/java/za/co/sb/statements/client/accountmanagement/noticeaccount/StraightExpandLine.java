/*
 * Paints a one-pixel black dashed vertical line down the horizontal centre of the label, drawn on
 * top of whatever the label itself renders.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import za.co.sb.core.client.components.label.SBLabel;

class StraightExpandLine extends SBLabel {
	
	private static final long serialVersionUID = -3335886723623055476L;

	protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawing on a copy keeps the dashed stroke and colour out of the caller's graphics
        // context.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(Color.BLACK);
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND,
                     BasicStroke.JOIN_ROUND, 10, new float[]{3, 3}, 0));
        g2.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight());
    }

}
