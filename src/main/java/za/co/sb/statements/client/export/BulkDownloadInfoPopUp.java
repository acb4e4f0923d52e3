/*
 * Builds a small Swing popup telling the user that reports were downloaded. It shows a warning
 * icon, two localized message labels around a hyperlink, and a close button on a GridBagLayout.
 * The flow framework calls initializeAndLayoutComponents, which adds the lazily built main panel.
 * Each child getter creates its component on first call and returns that same instance afterwards.
 * Clicking the hyperlink fires "Close" and then "BulkDownloadLinkOut" on the shared flow
 * controller.
 */
package za.co.sb.statements.client.export;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * Popup screen informing the user about downloaded reports, with a link to
 * the downloaded reports screen.
 * 
 */
public class BulkDownloadInfoPopUp extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 7646747931484981992L;

	private SBPanel pnlMain = null;

	private SBNavButton closeBtn = null;

	private SBI18NHyperLink downloadedScreenHyperlink = null;
	private SBI18NLabel lblInfoMessageIcon = null;
	/**
	 * Unlike the other children, the two message labels are created eagerly with their message
	 * keys and are added directly by getPnlMain.
	 */
	private final SBI18NLabel lblInfoMessageStart = new SBI18NLabel(
			"INIdownloadedReportsDialogMessage");;
	private final SBI18NLabel lblInfoMessageEnd = new SBI18NLabel(
			"INIdownloadedReportsViewReports");;

	public BulkDownloadInfoPopUp() {
		super();
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
	 */
	@Override
	public void notifyAction(String arg0) {
		
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
	 */
	@Override
	public void initializeAndLayoutComponents() {
		setup();
	}

	private void setup() {
		// A one-cell GridLayout makes the main panel fill the whole popup.
		setLayout(new GridLayout(1, 1));
		add(getPnlMain());
	}

	private Component getPnlMain() {
		// The panel is built only once, so later calls return the same panel without adding its
		// children again.
		if (pnlMain == null) {
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());

			// The icon spans columns 0–1 and rows 0–2 at the top left. Its 5-pixel left inset plus
			// the 40-pixel scaled icon ends at 45, so the 55 and 51 left insets below keep the
			// start label and the link clear of it.
			GridBagConstraints gbcIcon = new GridBagConstraints(0, 0, 2, 3,
					0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(15, 5, 0, 0), 0, 0);
			GridBagConstraints gbcStart = new GridBagConstraints(0, 0, 2, 1, 0.0,
					0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(20, 55, 0, 0), 0, 0);
			GridBagConstraints gbcLink = new GridBagConstraints(0, 1, 1, 1,
					0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 51, 0, 0), 0, 0);
			
			// The end label shares row 1 with the link, sitting in column 1 to its right.
			GridBagConstraints gbcEnd = new GridBagConstraints(1, 1, 2, 1, 0.0,
					0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(3, 0, 0, 0), 0, 0);
			// Only the button has non-zero weights, so its cell takes all spare space and the
			// button is centered there, 5 pixels above the bottom edge.
			GridBagConstraints gbcBtn = new GridBagConstraints(0, 2, 2, 1,
					1.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0);

			pnlMain.add(getLblInfoMessageIcon(), gbcIcon);
			pnlMain.add(lblInfoMessageStart, gbcStart);
			pnlMain.add(getDownloadedScreenHyperlink(), gbcLink);
			pnlMain.add(lblInfoMessageEnd, gbcEnd);
			pnlMain.add(getCloseBtn(), gbcBtn);
		}

		return pnlMain;
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	@Override
	public Object fetchInitializationData() {
		// The screen needs no initialization data, and the other ScreenComponent hooks are left
		// empty.
		return null;
	}

	/* (non-Javadoc)
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
	 */
	@Override
	public void setInitializationDataOnScreen(Object initializationData) {
		
	}

	/**
	 * @return the closeBtn
	 */
	public SBNavButton getCloseBtn() {
		if (closeBtn == null) {
			// Uses the same "Close" string that the hyperlink fires as an action.
			closeBtn = new SBNavButton("Close", "INIok");
		}
		return closeBtn;
	}
	

	/**
	 * @return the downloadedScreenHyperlink
	 */
	public SBI18NHyperLink getDownloadedScreenHyperlink() {
		if (downloadedScreenHyperlink == null) {
			downloadedScreenHyperlink = new SBI18NHyperLink(
					"STAT_INIdownloadedReportsUpper");
			downloadedScreenHyperlink.addActionListener((action) -> {

					// "Close" is fired before "BulkDownloadLinkOut", so the flow controller
					// receives the two actions in that order.
					FlowFactory.getInstance().getFlowController()
							.fireAction("Close");
					FlowFactory.getInstance().getFlowController()
							.fireAction("BulkDownloadLinkOut");

			});
		}

		return downloadedScreenHyperlink;
	}

	/**
	 * @return the lblInfoMessageIcon
	 */
	public SBI18NLabel getLblInfoMessageIcon() {

		if (lblInfoMessageIcon == null) {
			lblInfoMessageIcon = new SBI18NLabel();
			// The image is found through the thread's context class loader and rescaled to 40x40
			// with smooth scaling.
			ImageIcon icon = new ImageIcon(Thread.currentThread()
					.getContextClassLoader().getResource("Warning.png"));
			lblInfoMessageIcon.setIcon(new ImageIcon(icon.getImage()
					.getScaledInstance(40, 40, Image.SCALE_SMOOTH)));
		}

		return lblInfoMessageIcon;
	}

	/**
	 * @param lblInfoMessageIcon
	 *            the lblInfoMessageIcon to set
	 */
	public void setLblInfoMessageIcon(SBI18NLabel lblInfoMessageIcon) {
		// A replacement label only appears on screen if it is set before getPnlMain first builds
		// the panel. Setting null makes the getter build a fresh default icon label on its next
		// call.
		this.lblInfoMessageIcon = lblInfoMessageIcon;
	}

}
