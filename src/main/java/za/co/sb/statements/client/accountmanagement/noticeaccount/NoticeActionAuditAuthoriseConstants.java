/*
 * Holds the display strings, sizes and enums used by the notice audit and authorise screens. Each
 * string is fetched from Internationalizer once, when the class is first loaded, and stays fixed
 * after that. The enums take these strings as display text, and their toString returns it, so any
 * component that lists the constants shows the localized text. The class is abstract, so it cannot
 * be instantiated itself.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Dimension;
import java.awt.Insets;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * <p>
 * Type: NoticeActionAuditAuthoriseConstants
 * </p>
 * <p>
 * Description: Constants and enumerations for the notice audit/authorise screens, including the CVA/BVA screen mode.
 * </p>
 */
abstract class NoticeActionAuditAuthoriseConstants {
	/**
	 * A square 22 by 22 button size, used with a one-pixel inset on every side.
	 */
	public static final Dimension SQR_BTN_DIMENSION22 = new Dimension(22, 22);
	public static final Insets BTN_1_INSET = new Insets(1, 1, 1, 1);

	public static final String ALL = Internationalizer.getInstance().retrieveValue("INIallNotice");
	public static final String AUTH = Internationalizer.getInstance().retrieveValue("STAT_ININoticeACA");
	public static final String AUDIT = Internationalizer.getInstance().retrieveValue("STAT_ININoticeACI");
	public static final String CANCEL = Internationalizer.getInstance().retrieveValue("INIcancel");
	public static final String GIVE = Internationalizer.getInstance().retrieveValue("INIgiveNotice");
	public static final String RELEASED = Internationalizer.getInstance().retrieveValue("STAT_ININoticeRFP");
	public static final String DELIVERED = Internationalizer.getInstance().retrieveValue("STAT_ININoticeDFP");
	public static final String REPAIR = Internationalizer.getInstance().retrieveValue("STAT_ININoticeRD");
	public static final String DELETED = Internationalizer.getInstance().retrieveValue("STAT_ININoticeDE");
	public static final String NOT_AVAILABLE = Internationalizer.getInstance().retrieveValue("STAT_ININoticeNNA");
	public static final String PROCESSING = Internationalizer.getInstance().retrieveValue("STAT_ININoticePR");

	public static final String DECLINE_BUTTON_TXT = Internationalizer.getInstance().retrieveValue("INIdeclineNotice");
	public static final String AUTHORISE_BUTTON_TXT = Internationalizer.getInstance().retrieveValue("INIauthoriseNotice");
	public static final String AUDIT_BUTTON_TXT = Internationalizer.getInstance().retrieveValue("INIauditNotice");
	public static final String CANCEL_BUTTON_TXT = Internationalizer.getInstance().retrieveValue("INIcancelNotice");
	/**
	 * Two button sizes that share the 22-pixel height and are 130 and 60 pixels wide.
	 */
	public static final Dimension WIDTH_130 = new Dimension(130, 22);
	public static final Dimension WIDTH_60 = new Dimension(60, 22);

	public static final String SELECTED_COLKEY = "Selected";

	/**
	 * Each status pairs a localized display text, returned by toString, with a fixed English
	 * search text, returned by getSearchText.
	 */
	enum NoticeStatus {

		/**
		 * The outer class name is written out where an enum constant has the same simple name.
		 * This makes the argument the outer string rather than the constant being declared.
		 */
		ALL(NoticeActionAuditAuthoriseConstants.ALL, "All"), // NO I18N
		AWAITING_AUTHORISATION(AUTH, "Awaiting Authorisation"), // NO I18N
		AWAITING_AUDIT(AUDIT, "Awaiting Audit"), // NO I18N
		CANCEL(NoticeActionAuditAuthoriseConstants.CANCEL, "Cancel"), // NO I18N
		RELEASED(NoticeActionAuditAuthoriseConstants.RELEASED, "Released for Processing"), // NO I18N
		PROCESSING(NoticeActionAuditAuthoriseConstants.PROCESSING, "Processing"), // NO I18N
		DELETED(NoticeActionAuditAuthoriseConstants.DELETED, "Deleted"), // NO I18N
		REPAIR(NoticeActionAuditAuthoriseConstants.REPAIR, "Repaired"), // NO I18N
		DELIVERED(NoticeActionAuditAuthoriseConstants.DELIVERED, "Delivered for Processing"), // NO I18N
		NOT_AVAILABLE(NoticeActionAuditAuthoriseConstants.NOT_AVAILABLE, "Not Available"); // NO I18N

		private String displayText;
		private String searchText;

		/**
		 * Constructor.
		 * 
		 * @param displayText
		 *            String
		 * @param searchText
		 *            String
		 */
		NoticeStatus(String displayText, String searchText) {
			this.displayText = displayText;
			this.searchText = searchText;
		}

		@Override
		public String toString() {
			return this.displayText;
		}

		public String getSearchText() {
			return this.searchText;
		}

		/**
		 * Matches on the English search text with a case-sensitive equals and returns the first
		 * match in declaration order. Any other value, including null, gives ALL. For example,
		 * "Awaiting Audit" gives AWAITING_AUDIT, but "awaiting audit" gives ALL.
		 */
		public static NoticeStatus fromString(String value) {
			for (NoticeStatus noticeStatus : NoticeStatus.values()) {
				if (noticeStatus.searchText.equals(value)) {
					return noticeStatus;
				}
			}

			return ALL;
		}
	}

	/**
	 * Reuses the ALL, CANCEL and REPAIR display strings that NoticeStatus uses, and has no
	 * separate search text.
	 */
	enum NoticeType {
		ALL(NoticeActionAuditAuthoriseConstants.ALL),
		GIVE(NoticeActionAuditAuthoriseConstants.GIVE),
		CANCEL(NoticeActionAuditAuthoriseConstants.CANCEL),
		REPAIR(NoticeActionAuditAuthoriseConstants.REPAIR);

		private String displayText;

		/**
		 * Constructor.
		 * 
		 * @param displayText
		 *            String
		 */
		NoticeType(String displayText) {
			this.displayText = displayText;
		}

		@Override
		public String toString() {
			return this.displayText;
		}

		/**
		 * Unlike NoticeStatus.fromString, this compares against the localized display text, so the
		 * input must be the text shown to the user. Null or unmatched values fall back to ALL.
		 */
		public static NoticeType fromString(String value) {
			for (NoticeType noticeType : NoticeType.values()) {
				if (noticeType.displayText.equals(value)) {
					return noticeType;
				}
			}

			return ALL;
		}
	}

	enum UserAction {
		AUTHORISE(AUTHORISE_BUTTON_TXT),
		AUDIT(AUDIT_BUTTON_TXT),
		CANCEL(CANCEL_BUTTON_TXT),
		DECLINE(DECLINE_BUTTON_TXT),
		/**
		 * NO_OP has an empty display text, so it renders as blank.
		 */
		NO_OP(""); // NO I18N

		private String displayText;

		/**
		 * Constructor.
		 * 
		 * @param displayText
		 *            String
		 */
		UserAction(String displayText) {
			this.displayText = displayText;
		}

		@Override
		public String toString() {
			return this.displayText;
		}
	}

	/**
	 * <p>
	 * Type: NoticeActionAuditAuthoriseConstants.ScreenMode
	 * </p>
	 * <p>
	 * Description: Enumeration for the screen mode.
	 * </p>
	 */
	enum ScreenMode {
		CVA, BVA
	}
}
