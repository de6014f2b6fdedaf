/*
 * Dialog button handler that closes the activity's exitDialog and then opens
 * MainActivityintruuder.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dismisses exitDialog and then launches MainActivityintruuder. The button index is ignored.
 */
class DialogDismissAndOpenListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissAndOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This acts on the activity field and not on the dialog argument, so exitDialog must be
        // set before any button fires.
        activity.exitDialog.dismiss();
        Intent intent = new Intent(activity, MainActivityintruuder.class);
        activity.startActivity(intent);
    }
}
