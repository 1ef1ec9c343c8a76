package com.melveto.couplesimages;

/** Styleable attribute arrays used by the app's custom views. */
public final class StyleableIds {

    /** Attributes of JazzyListView, in the index order JazzyScrollListener reads them. */
    public static final int[] JazzyListView = R.styleable.JazzyListView;

    /**
     * Only holds constants, so it is never instantiated.
     */
    private StyleableIds() {
    }
}
