package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.DialogInterface;

/**
 * Dismisses the activity's exitDialog rather than the dialog passed in. The button index is
 * ignored.
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitDialog.dismiss();
    }
}
