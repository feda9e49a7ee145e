package com.renravex.magnifyingglass.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renravex.magnifier.flash.magnifyingglass.R;

/**
 * Shares its simple name with the platform TextView, so using both in one file needs the full
 * name.
 */
public class TextView extends AppCompatTextView {

    Context context;
    String fontPath = null;

    /**
     * Skips applyAttributes, so this constructor does not set the bundled default font.
     */
    public TextView(Context context){
        super(context,null);
        this.context = context;
    }

    public TextView(Context context, AttributeSet attrs){
        super(context,attrs);

        this.context = context;
        applyAttributes(attrs);
    }

    /**
     * Read the font path attribute and apply the default Roboto font
     * @param attributeSet
     */
    private void applyAttributes(AttributeSet attributeSet) {
        TypedArray attributes = this.context.obtainStyledAttributes(attributeSet,
                R.styleable.TypefaceEditText);
        fontPath = attributes.getString(R.styleable.TypefaceEditText_fontPath);
        // recycle attributes
        attributes.recycle();

        // The typeface applied here is always this fixed asset; the attribute value is only stored
        // in fontPath.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        setTypeface(font);

    }

    /**
     * Set typeface at run-time based on filename (in asset folder).
     * @param fontPath - filename, including font extension type.
     */
    public void setTypeface(String fontPath){
        // Null or empty input leaves both fontPath and the current typeface unchanged.
        if (TextUtils.isEmpty(fontPath))
            return;
        this.fontPath = fontPath;
        // Path is relative to the assets folder; a missing file throws at this call.
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontPath);
        setTypeface(font);
    }



}
