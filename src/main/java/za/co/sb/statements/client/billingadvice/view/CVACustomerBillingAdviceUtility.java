package za.co.sb.statements.client.billingadvice.view;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

/**
 *  Utility class
 * 
 */
public class CVACustomerBillingAdviceUtility {

	/**
	 * String Constants
	 */
	public static final String VIEW_CIG_SCREEN				=	"View";
	public static final String EDIT_CIG_SCREEN				=	"Edit";

	/**
	 * This method is used to set the dimension for the swing componetes
	 * 
	 * @param component
	 * @param WIDTH
	 */
	public static synchronized void setSBComponetsDimension(
			JComponent component, int WIDTH) {
		// Setting all four sizes to the same width and 22-pixel height stops layout managers from
		// resizing the component.
		component.setPreferredSize(new Dimension(WIDTH,
				22));
		component.setMaximumSize(new Dimension(WIDTH,
				22));
		component.setMinimumSize(new Dimension(WIDTH,
				22));
		component.setSize(new Dimension(WIDTH,
				22));

	}

	/**
	 * This method is used to get key from hashmap based on its value
	 * 
	 * @param map
	 * @param value
	 * @return
	 */
	public static Object getKeyFromValue(HashMap<?, ?> map, Object value) {
		Iterator<?> it = map.keySet().iterator();
		Object obj;
		Object key = null;
		while (it.hasNext()) {
			obj = it.next();
			// A null value stored in the map throws NullPointerException here; with duplicate
			// values, the key returned depends on HashMap iteration order.
			if (map.get(obj).equals(value)) {
				key = obj;
				break;
			}
		}
		// Null when the map is empty or no value matches.
		return key;
	}
	
	/**
	 * This method is used to remove the white space 
	 * 
	 * @param instruction
	 * @return
	 */
	public static synchronized String removeWhiteSpaces(String instruction) {
		Pattern pattern = null;

		// The resulting string.
		String fixed = "";
		Matcher matcher;

		if (instruction.length() > 0) {
			// Collapse each run of whitespace into a single space.
			pattern = Pattern.compile("\\s+");

			matcher = pattern.matcher(instruction);

			// "a \t\n b" becomes "a b"; edge whitespace becomes one space and is not trimmed.
			fixed = matcher.replaceAll(" ");
		}
		return fixed;
	}
}
