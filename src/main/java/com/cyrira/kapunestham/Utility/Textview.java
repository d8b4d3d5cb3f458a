package com.cyrira.kapunestham.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// The app's text view, used in its layouts
public class Textview extends AppCompatTextView {

    public Textview(Context context) {
        super(context);
    }

    public Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
