/*
 * A mutable holder of one choice's label, checked state and position; until set, these are null,
 * false and 0.
 */
package app.tnt.ui;

/**
 * One checkable choice of an EMultiSpinner.
 */
public class ChoiceItem {

    private String label;
    private boolean checked;
    private int index;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
