package com.raltedor.sdk.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The skip button that a splash ad can lay over the splash screen.
 */
public class SkipView extends TextView {
    public SkipView(Context context) {
        super(context);
    }
}
