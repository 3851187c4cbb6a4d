package app.tnt.ui;

public class DefaultTabSet extends TabSetBase {
    public DefaultTabSet() {
        initialize();
    }

    /**
     * Called from the constructor, so every instance starts with mode 1 and these three tabs.
     */
    public final void initialize() {
        setMode(1);
        addTab(new TabPage(2));
        addTab(new TabPageNone());
        addTab(new TabPage(1));
    }
}
