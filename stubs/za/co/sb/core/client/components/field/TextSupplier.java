package za.co.sb.core.client.components.field;

/**
 * Stand-in for the framework's interface of a component that supplies its value as text for a label.
 */
public interface TextSupplier {

    String getLabelTextFromComponent();
}
