/*
 * Label that paints a black dashed L-shaped connector over its normal content.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import za.co.sb.core.client.components.label.SBLabel;

/**
 * Class to make the expand for more labels
 */
class AngledExpandLine extends SBLabel {

	/** serial version identifier. */
	private static final long serialVersionUID = -2548895424915824298L;

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawing goes to a copy of the Graphics, so the colour and stroke set here do not carry
		// over to the caller's context.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setColor(Color.BLACK);
		// Line width 1 with a dash pattern of 3 px on and 3 px off.
		Stroke dashed = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, new float[]{3, 3}, 0);
		g2d.setStroke(dashed);
		// Both segments start 5 px right of the left inset: down from y 0 to 15, then 15 px right
		// at y 15.
		g2d.drawLine(getInsets().left + 5, 0, getInsets().left + 5, 15);
		g2d.drawLine(getInsets().left + 5, 15, getInsets().left + 5 + 15, 15);
	}
}
