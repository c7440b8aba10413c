package com.prireno.app.sync.model;

/**
 * One row of the details list: a region (DetailsAdapter.TYPE_REGION) or one of its channels
 * (DetailsAdapter.TYPE_BULLET), with the region it belongs to and whether that region is chosen.
 */
public class DetailsCard {
    private String text;
    private int type;
    private boolean checked;
    private String regionCode;

    public DetailsCard(String text, int type, boolean checked, String regionCode) {
        this.text = text;
        this.type = type;
        this.checked = checked;
        this.regionCode = regionCode;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
