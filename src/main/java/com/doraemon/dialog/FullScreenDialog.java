/*
 * Base for dialogs that fill the window with one view built by the subclass, using a full-screen
 * theme with no action bar.
 */
package com.doraemon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog that fills the screen with the view its subclass inflates.
 */
public abstract class FullScreenDialog extends Dialog {

    private final Context mCtx;

    public FullScreenDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        this.mCtx = context;
    }

    public abstract View inflateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateView runs once per creation, and setLayout after setContentView stretches the
        // window to match in both directions.
        setContentView(inflateView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns the context given to the constructor rather than the dialog's own getContext().
     */
    public Context getCtx() {
        return mCtx;
    }
}
