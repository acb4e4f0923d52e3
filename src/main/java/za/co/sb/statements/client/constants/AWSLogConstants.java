/*
 * Holds only fixed string labels with no behaviour, and the private constructor prevents
 * instantiation; some labels end in a separator so that other text can be appended.
 */
package za.co.sb.statements.client.constants;

/**
 * 
 * This class is a constant class for defining the values logged in AWS.
 * 
 */
@SuppressWarnings("PMD.ShortClassName")
public class AWSLogConstants {
    
	// To avoid instantiation.
	private AWSLogConstants() {
	}

    /**
     * Constants to log in AWS.
     */

    public static final String EXPORT_SELECTED_STATEMENT = "Export Selected Statement-";
    public static final String ACCOUNT_DETAIL_VIEW = "Account Detail View";
    /**
     * The trailing " - " lets callers append a further label, for example EXPORT_SELECTED plus
     * CUSTOM_EXPORT gives "Export Selected - Custom Export".
     */
    public static final String EXPORT_SELECTED = "Export Selected - ";
    public static final String EXPORT_TRANSACTION = "Export Transaction - ";
    public static final String THICK_CLIENT = "Thick";
    public static final String DELIMITED_EXPORT = "Delimited Export";
    public static final String MIGRATED_PROP_EXPORT = "Migrated Proprietary Export";
    public static final String MULTIPLE_ACC_EXPORT = "Multiple Account Export - ";
    /**
     * Labels without a trailing separator read as complete on their own or as a suffix after a
     * prefixed label.
     */
    public static final String STANDARD_EXPORT = "Standard Export";
    public static final String CATS_EXPORT = "CATs Export";
    public static final String PROPRIETARY_EXPORT = "Proprietary Export";
    public static final String CUSTOM_EXPORT = "Custom Export";
}
