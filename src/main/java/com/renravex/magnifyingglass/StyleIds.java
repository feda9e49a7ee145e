package com.renravex.magnifyingglass;

import com.renravex.magnifier.flash.magnifyingglass.R;

/**
 * Styleable attribute arrays read by the custom views; each array is declared in res/values/attrs.xml.
 */
public final class StyleIds {

    /**
     * Attribute arrays for obtainStyledAttributes.
     */
    public static final class Styleable {

        /**
         * Index 0 is the font path attribute of view.TextView.
         */
        public static final int[] TypefaceEditText = R.styleable.TypefaceEditText;
    }
}
