/*
 * Constructor takes a ConfigSource and ignores it; instances hold no state.
 */
package app.tnt.ui;

public class ArgumentHolder {
    public ArgumentHolder(ConfigSource configSource) {

    }
}
