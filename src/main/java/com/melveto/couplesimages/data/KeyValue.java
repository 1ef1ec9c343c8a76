package com.melveto.couplesimages.data;

/**
 * One entry of the other-apps list: key is the icon URL, value the display name, label the
 * package name.
 */
public class KeyValue {

    private String label;
    private String key;
    private String value;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns null until setKey runs. Nothing here checks the stored values.
     */
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
