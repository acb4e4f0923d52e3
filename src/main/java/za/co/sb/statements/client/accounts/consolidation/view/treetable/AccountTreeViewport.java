package za.co.sb.statements.client.accounts.consolidation.view.treetable;

import java.awt.Color;

import javax.swing.JViewport;

/**
 *
 * <p>Title: AccountTreeViewport</p>
 *
 * <p>Description: Viewport holding the Account Consolidation tree
 * (SBAccountTreeTable) in the scroll pane of the SBAccountTreePanel.
 * The tree's cells are whole panels (the group totals and the account
 * tables beneath them) sized to the width of this viewport, so the
 * viewport repaints its view on every scroll instead of copying areas,
 * and fills the space below the tree with the white of the cell borders.</p>
 *
 */
public class AccountTreeViewport extends JViewport {

	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor creates an empty viewport that
	 * repaints the whole tree when it is scrolled.
	 */
	public AccountTreeViewport() {
		super();
		this.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		this.setBackground(Color.white);
	}
}// End of AccountTreeViewport class
