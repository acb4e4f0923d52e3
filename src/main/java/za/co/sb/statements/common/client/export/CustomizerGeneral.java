package za.co.sb.statements.common.client.export;

/**
 * The export options chosen in the customizers, kept for the whole session and read by the exporters.
 */
public final class CustomizerGeneral {

	/**
	 * The options of the migrated proprietary formats.
	 */
	public static final MigratedPropCustomizeOptions MIGRATED_PROP_CUSTOMIZE_OPTIONS = new MigratedPropCustomizeOptions();

	// To avoid instantiation.
	private CustomizerGeneral() {
	}

	/**
	 * The options of the migrated proprietary formats.
	 */
	public static final class MigratedPropCustomizeOptions {

		private boolean migratedPropFormatVatIndicator = true;

		private MigratedPropCustomizeOptions() {
		}

		/**
		 * @return whether a VAT-able movement's description ends with the VAT indicator
		 */
		public boolean isMigratedPropFormatVatIndicator() {
			return migratedPropFormatVatIndicator;
		}

		/**
		 * @param migratedPropFormatVatIndicator whether a VAT-able movement's description ends with the VAT indicator
		 */
		public void setMigratedPropFormatVatIndicator(boolean migratedPropFormatVatIndicator) {
			this.migratedPropFormatVatIndicator = migratedPropFormatVatIndicator;
		}
	}
}
