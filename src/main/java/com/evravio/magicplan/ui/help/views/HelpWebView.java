package com.evravio.magicplan.ui.help.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a help topic page, declared in fragment_help_topic (id HelpWebView).
 */
public class HelpWebView extends WebView {

    public HelpWebView(Context context) {
        super(context);
    }

    public HelpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
