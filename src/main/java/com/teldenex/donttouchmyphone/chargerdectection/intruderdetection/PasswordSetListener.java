/*
 * Checks and saves the password typed into two fields. Both entries must be 4 to 10 characters
 * long and equal. When they pass, the md5 of the password is stored under "passwd" in
 * "antitheft_preferences", "newPassword" is set to false and "passwordProtect" to true, the dialog
 * closes, and the interstitial ad is shown if it has loaded. If the entries differ, both fields
 * are cleared, a toast is shown and showDialog(2) is called. If a length is wrong, both fields are
 * cleared and the message appears in messageView.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

class PasswordSetListener implements View.OnClickListener {
    final MainActivity activity;
    final EditText passwordInput;
    final EditText confirmInput;
    final TextView messageView;
    final AlertDialog dialog;

    PasswordSetListener(MainActivity activity, EditText passwordInput, EditText confirmInput, TextView messageView, AlertDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.messageView = messageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String password = passwordInput.getText().toString();
        // The confirmation goes into an activity field, so it stays there after this click
        // whichever branch runs.
        activity.confirmPassword = confirmInput.getText().toString();

        // Each entry is checked on its own. "abcd" with "abcde" passes here and then fails below
        // as a mismatch. "abcd" with an 11-character entry shows the length message instead.
        if (password.length() >= 4 && activity.confirmPassword.length() >= 4 && password.length() <= 10 && activity.confirmPassword.length() <= 10) {
            if (password.equals(activity.confirmPassword)) {
                // Only the output of md5 is written under "passwd". The typed text
                // itself is not stored.
                activity.passwordHash = MainActivity.md5(password);
                SharedPreferences.Editor editor = activity.getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE).edit();
                editor.putString("passwd", activity.passwordHash);
                editor.apply();
                editor.commit();

                SharedPreferences.Editor secondEditor = activity.getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE).edit();
                secondEditor.putBoolean("newPassword", false);
                secondEditor.putBoolean("passwordProtect", true);
                secondEditor.commit();

                Toast.makeText(activity.getApplicationContext(), "Password Set Successfully!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();

                if (activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "Password do not Match!", Toast.LENGTH_SHORT).show();
                passwordInput.setText("");
                confirmInput.setText("");
                activity.showDialog(2);
            }
        } else {
            messageView.setText("Length Must Be 4-10 Characters!");
            passwordInput.setText("");
            confirmInput.setText("");
        }
    }
}
