/*
 * Opens the system prompt that asks the user to make AdminReceiver a device administrator. When
 * the prompt returns, it checks whether the receiver is active, stores 1 or 2 under "thieftecttt"
 * in "MyPref", and closes. onCreate has to run first, because it sets adminReceiver, which both
 * steps use.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system to make AdminReceiver a device administrator, records the outcome under
 * "thieftecttt" (1 active, 2 not) as MainActivity does, and returns.
 */
public class MainActivityintruuder extends Activity {
    /**
     * onActivityResult never compares against this code, since this activity starts no other
     * request.
     */
    static final int ADMIN_REQUEST = 1;
    ComponentName adminReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adminReceiver = new ComponentName(this, AdminReceiver.class);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "A wrong screen-lock password makes the app take a selfie.");
        startActivityForResult(intent, ADMIN_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The result comes from isAdminActive rather than resultCode, so a prompt cancelled while
        // the admin is already active still records 1. A missing policy manager records 2.
        boolean active = devicePolicyManager != null && devicePolicyManager.isAdminActive(adminReceiver);
        // commit writes synchronously, so the value is on disk before finish hands control back to
        // the caller.
        getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putInt("thieftecttt", active ? 1 : 2).commit();
        finish();
    }
}
