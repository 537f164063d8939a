/*
 * Declares callbacks that carry the previous and current integer values.
 */
package app.message;

public interface ValueListener
{

    public void onValueChanged(int previousValue, int currentValue);

    public void onValueCommitted(int previousValue, int currentValue);
}
