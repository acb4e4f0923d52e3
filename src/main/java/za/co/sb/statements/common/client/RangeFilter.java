package za.co.sb.statements.common.client;

import java.math.BigDecimal;

import javax.swing.RowFilter;

/**
 * A row filter that keeps the rows whose amount in a column lies on one side of a bound, the bound
 * itself included. Unlike {@link RowFilter#numberFilter}, it compares exactly as {@link BigDecimal}s
 * and reads amounts held as text (as the table rows hold them) as well as numbers; a row without a
 * readable amount in the column is left out.
 */
public class RangeFilter extends RowFilter<Object, Object> {

	/**
	 * On which side of the bound the kept amounts lie.
	 */
	public enum ComparisonTypeEnum {
		/** Amounts up to and including the bound. */
		BEFORE_OR_EQUALS,
		/** Amounts from the bound upwards, the bound included. */
		AFTER_OR_EQUALS
	}

	private final ComparisonTypeEnum comparisonType;

	private final BigDecimal bound;

	private final int column;

	/**
	 * Creates a filter over one column.
	 * 
	 * @param comparisonType
	 *            on which side of the bound the kept amounts lie
	 * @param bound
	 *            the bound
	 * @param column
	 *            the index of the column in the table model
	 */
	public RangeFilter(ComparisonTypeEnum comparisonType, BigDecimal bound, int column) {
		if (comparisonType == null || bound == null) {
			throw new IllegalArgumentException("A range filter needs a comparison type and a bound");
		}
		if (column < 0) {
			throw new IllegalArgumentException("Index must be >= 0");
		}
		this.comparisonType = comparisonType;
		this.bound = bound;
		this.column = column;
	}

	@Override
	public boolean include(Entry<? extends Object, ? extends Object> entry) {
		BigDecimal amount = toAmount(entry.getValue(column));
		if (amount == null) {
			return false;
		}
		int comparison = amount.compareTo(bound);
		return comparisonType == ComparisonTypeEnum.AFTER_OR_EQUALS ? comparison >= 0 : comparison <= 0;
	}

	private static BigDecimal toAmount(Object value) {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		if (value == null) {
			return null;
		}
		String text = value.toString().replace(",", "").replace(" ", "").trim();
		if (text.isEmpty()) {
			return null;
		}
		try {
			return new BigDecimal(text);
		}
		catch (NumberFormatException notAnAmount) {
			return null;
		}
	}
}
