/*
 * Main screen of an anti-theft alarm app. On create it requests runtime permissions and shows the
 * password-setup dialog while the stored newPassword flag is still true. It also records in MyPref
 * whether the device-admin receiver is active, loads banner and interstitial ads, and registers a
 * battery-change receiver. The MyPref preferences hold each feature's on/off state, and onResume
 * reads them to pick every icon and to switch between the normal and the full-screen armed layout.
 * Clicks go to separate listener classes that are handed this activity, and dialogs 1 and 2 are
 * built in onCreateDialog and wired in onPrepareDialog.
 */
package com.teldenex.donttouchmyphone.chargerdectection.intruderdetection;

import android.Manifest;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teldenex.intruderdetection.mobilesecurity.donttouchmyphone.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mx.com.dalridex.RippleCircleButton;

public class MainActivity extends AppCompatActivity {



    /**
     * Request code sent with the permission request made in onCreate.
     */
    int requestCode = 1;
    /**
     * Set in onCreate from delaySeconds: 5 * 1000 gives 5000.
     */
    public long delayMillis;
    int delaySeconds = 5;
    InterstitialAd interstitialAd;

    /**
     * Replaced in onCreate and again in onResume by a fresh editor on prefs2 (the MyPref file), so
     * it always writes to that file.
     */
    SharedPreferences.Editor editor;
    /**
     * onCreate sets this to an empty dialog; showExitDialog builds and shows its own local dialog
     * instead.
     */
    AlertDialog exitDialog;

    CountDownTimer countDownTimer;
    SharedPreferences prefs;
    boolean newPassword;
    boolean passwordProtect;
    SharedPreferences prefs2;
    BroadcastReceiver batteryReceiver;
    String savedPassword;
    String confirmPassword;
    TextView timerText;
    TextView waitingText;
    TextView motionText;
    ImageView motionImage;
    ImageView chargerImage;
    ImageView proximityImage;
    ImageView lightImage;
    int attempts = 0;
    int chargingState;
    String passwordHash;
    ImageView adminImage;

    RippleCircleButton rippleButton;

    LinearLayout buttonsLayout;
    LinearLayout adLayout;





    LinearLayout mainLayout;


    /**
     * Hashes the input's bytes, encoded with the platform default charset, into lowercase hex. A
     * signum of 1 makes BigInteger read the digest as non-negative, but toString(16) drops leading
     * zeros. For example, a digest whose first byte is 0x0a gives 31 digits, and the loop then
     * adds one "0" to reach 32.
     */
    public static String md5(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes());
            String md5 = new BigInteger(1, digest).toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", e.getMessage());
            return input;
        }
    }


    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, below Android 6.0 (where permissions are granted at install), or when the context
     * or the array is null, because then the loop never runs.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Explains why device-admin rights are needed. CONTINUE and CANCEL are handled by
     * DialogDismissAndOpenListener and DialogDismissListener2, each given this activity.
     */
    final void showAdminDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Device Administrator permission");
        builder.setMessage("This Function requires Device Administrator permission because:\n1- If you Want to Save Inturder Selfie This app Requires Background Services.\n2- This permission Will Tell app About Number of Passwords Attempts.\n3-  if Incorrect attempt made This app will Turn On camera and Take Selfie.\n4- These Services Only Work if you Allow app to be a Device Admin.\n5-If You are Agree then Click on Continue and Enable Device Admin\n6-Otherwise Exit by Clicking Cancel Button.");
        builder.setPositiveButton("CONTINUE", new DialogDismissAndOpenListener(MainActivity.this));
        builder.setNegativeButton("CANCEL", new DialogDismissListener2(MainActivity.this));
        builder.show();


    }


    /**
     * Returning true marks the event handled, so both the press and the release of either volume
     * key stop here and never reach super. Every other key goes through the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        // volume keys are swallowed
        switch (keyCode) {

            case KeyEvent.KEYCODE_VOLUME_UP:

            case KeyEvent.KEYCODE_VOLUME_DOWN:

                return true;
            default:
                return super.dispatchKeyEvent(event);
        }

    }


    /**
     * Each call builds a new InterstitialAd that replaces the field, and starts an asynchronous
     * load for the ad unit named in the string resource.
     */
    public void loadAd()

    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interrr));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


    }

    /**
     * Builds a new exit dialog on every call. The banner's ad listener receives topLayout, and the
     * no, rate and yes areas each get a listener holding this local exitDialog, which hides the
     * field of the same name. The width is set to fill the screen and the height to wrap the
     * content.
     */
    public void showExitDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.exit, null);
        RelativeLayout topLayout = (RelativeLayout) dialogLayout.findViewById(R.id.toplayout);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogLayout);
        final AlertDialog exitDialog = dialogBuilder.create();
        final AdView dialogAd = (AdView) dialogLayout.findViewById(R.id.adexit);
        dialogAd.loadAd(new AdRequest.Builder().build());
        dialogAd.setAdListener(new AdVisibilityListener(MainActivity.this, topLayout));


        RelativeLayout noLayout = (RelativeLayout) dialogLayout.findViewById(R.id.nolayout);
        RelativeLayout rateLayout = (RelativeLayout) dialogLayout.findViewById(R.id.feedbackkkkk);
        RelativeLayout yesLayout = (RelativeLayout) dialogLayout.findViewById(R.id.yeslayout);


        noLayout.setOnClickListener(new DialogCancelListener(MainActivity.this, exitDialog));


        rateLayout.setOnClickListener(new RateAppClickListener(MainActivity.this, exitDialog));


        yesLayout.setOnClickListener(new DialogExitListener(this, exitDialog));


        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.show();


    }



    /**
     * super is not called, so Back never finishes the activity here; each press opens the exit
     * dialog instead.
     */
    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainlayout);

        ComponentName adminReceiver;
        mainLayout = (LinearLayout) findViewById(R.id.activity_main_layout);

        motionText = (TextView) findViewById(R.id.motionmain);

        rippleButton = (RippleCircleButton) findViewById(R.id.rippleCircleButton);
        rippleButton.setMainCircleSize(100);
        rippleButton.setMainCircleColor(Color.parseColor("#CCFFFFFF"));
        rippleButton.setMainCircleBackgroundImageSize(100);
        rippleButton.setSecondaryCirclesNumber(3);
        rippleButton.setSecondaryCirclesColor(Color.parseColor("#88FFFFFF"));
        rippleButton.setAnimationDuration(1700);
        rippleButton.setSecondaryCirclesAnimation(0);
        rippleButton.stopRipple();


        // If any one of these permissions is missing, the whole list is requested in a single
        // call.
        String[] permissions = new String[]{
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.BIND_DEVICE_ADMIN,
                Manifest.permission.BODY_SENSORS,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION,

                Manifest.permission.ACCESS_COARSE_LOCATION,

        };

        if (!hasPermissions(this, permissions))

        {
            // The request is asynchronous, so onCreate carries on without waiting for the user's
            // answer.
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }

        buttonsLayout = (LinearLayout) findViewById(R.id.buttonslay);
        adLayout = (LinearLayout) findViewById(R.id.adlay);


        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminReceiver = new ComponentName(MainActivity.this, AdminReceiver.class);


        prefs = getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE);

        passwordProtect = getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE).getBoolean("passwordProtect", false);
        // newPassword defaults to true, so when nothing has been stored yet, dialog 1 (password
        // setup) appears on launch.
        newPassword = getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE).getBoolean("newPassword", true);

        if (newPassword)
            showDialog(1);

        // MyPref stores the feature flags read in onResume and the admin flag written below.
        prefs2 = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        editor = prefs2.edit();
        editor.putInt("created", 1);
        editor.apply();
        editor.commit();


        // Stores 1 when the AdminReceiver component is an active device admin and 2 otherwise,
        // including when the service is null. Both onCreate and onResume map 1 to the gallery icon
        // and any other value to the activate icon.
        if (devicePolicyManager != null && devicePolicyManager.isAdminActive(adminReceiver)) {


            editor.putInt("thieftecttt", 1);


        } else {
            editor.putInt("thieftecttt", 2);


        }


        // commit writes the admin flag to disk synchronously.
        editor.commit();

        editor.commit();


        // int arithmetic, 5 * 1000 = 5000, widened to long on assignment.
        delayMillis = delaySeconds * 1000;

        AdView adView = (AdView) findViewById(R.id.admain);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // Starts loading the interstitial as well as the banner above.
        loadAd();


    motionImage= (ImageView) findViewById(R.id.motiondetimage);
    lightImage= (ImageView) findViewById(R.id.lightdetimage);
        motionImage.setClickable(true);
    chargerImage= (ImageView) findViewById(R.id.chargerdetimage);
     adminImage= (ImageView) findViewById(R.id.adminactivate);

        // The default is 1, so if the flag is missing the gallery icon is shown.
        if(prefs2.getInt("thieftecttt",1)==1)
            adminImage.setImageResource(R.drawable.gallery);
        else
            adminImage.setImageResource(R.drawable.activate);

        adminImage.setOnClickListener(new ToggleAlarmClickListener(this));




   proximityImage= (ImageView) findViewById(R.id.proximitydetimage);
    lightImage= (ImageView) findViewById(R.id.lightdetimage);
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
    // as soon as it is registered. It stays registered until onDestroy.
    batteryReceiver = new PowerPluggedReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      registerReceiver(batteryReceiver, intentFilter);

        exitDialog = new AlertDialog.Builder(this).create();

// Each feature icon gets its own listener: the light icon goes to BatteryButtonListener, the
// proximity icon to ProximityButtonListener, the motion icon to MotionButtonListener and the
// charger icon to ChargerButtonListener.
lightImage.setOnClickListener(new BatteryButtonListener(this));
proximityImage.setOnClickListener(new ProximityButtonListener(this));
        motionImage.setOnClickListener(new MotionButtonListener(this));
chargerImage.setOnClickListener(new ChargerButtonListener(this));

    }


    /**
     * Called once per id by the managed-dialog mechanism. Ids 1 and 2 inflate the signup and stop
     * layouts into full-screen dialogs that cannot be cancelled, so Back cannot dismiss them. Any
     * other id returns null before the window setup below.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        View signdialogue = null;
        View settingsdialogue = null;

        AlertDialog.Builder builder2 = null;
        AlertDialog.Builder builder = null;


        Dialog dialog = null;
        switch (id) {
            case 1:

builder2 = new   AlertDialog.Builder(this,R.style.full_screen_dialog);
                signdialogue = LayoutInflater.from(this).inflate(R.layout.signupdialog, null);
     builder2.setCancelable(false);
                builder2.setView(signdialogue);
                dialog = builder2.create();
                break;

            case 2:

                settingsdialogue = LayoutInflater.from(this).inflate(R.layout.stopdialog, null);
                builder = new AlertDialog.Builder(this,R.style.full_screen_dialog);
                builder.setCancelable(false);
                builder.setView(settingsdialogue);
                dialog = builder.create();

                break;
            default:

                return dialog;
        }
        // requestWindowFeature only takes effect before the content is installed, so it has to
        // come before the create call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Installs the content before onPrepareDialog looks up its views; a second create is a no-op.
        dialog.create();
        return dialog;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Unregisters the receiver registered in onCreate; if this call is left out, the receiver
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Each menu action launches its intent inside a try block, so a missing handler app does not
     * crash the activity. Each returns true to mark the item consumed; unknown ids fall through to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.more) {


            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));

            } catch (Exception e) {

                e.printStackTrace();
            }
            return true;
        }

        if (id == R.id.privacy) {


            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://sites.google.com/site/exampleprivacypage")));

            } catch (Exception e) {

            }
            return true;
        }


        if (id == R.id.rateus) {

            // The market scheme opens this package's own store page, using the running package
            // name.
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + getApplicationContext().getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }


        if (id == R.id.share) {
            try {

                // Shares a plain-text recommendation with this package's store link through a
                // system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "\nLet me recommend you this application\n\n"
                        + "https://play.google.com/store/apps/details?id="
                        + getApplicationContext().getPackageName() + "\n\n";

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            } catch (Exception e) {
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();



    }

    /**
     * Runs before every showing, not only the first, so each time it reloads the dialog's banner
     * and sets new click listeners. In dialog 1 both password fields, the title and the dialog go
     * to PasswordSetListener, and cancel goes to DismissAndFinishListener. In dialog 2 the single
     * entry field goes to PasswordCheckListener, and cancel goes to DialogDismissListener.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        Button loginButton = null;
        Button cancelButton = null;
        EditText passOne = null;
        TextView titleText = null;
        EditText passTwo = null;


        switch (id) {

            case 1:

                AlertDialog dialog_signup = (AlertDialog) dialog;
                loginButton = (Button) dialog_signup.findViewById(R.id.login);


                AdView adView = (AdView) dialog_signup.findViewById(R.id.admain);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);


                cancelButton = (Button) dialog_signup.findViewById(R.id.cancel);
                passOne = (EditText) dialog_signup.findViewById(R.id.passone);
                titleText = (TextView) dialog_signup.findViewById(R.id.title);
                passTwo = (EditText) dialog_signup.findViewById(R.id.passone2);

                loginButton.setOnClickListener(new PasswordSetListener(this,passOne,passTwo,titleText,dialog_signup));

                cancelButton.setOnClickListener(new DismissAndFinishListener(this,dialog_signup));


                break;
            case 2:

                AlertDialog dialog_settings = (AlertDialog) dialog;
                Button doneButton = (Button) dialog_settings.findViewById(R.id.done);
                cancelButton = (Button) dialog_settings.findViewById(R.id.cancel);
                TextView title1 = (TextView) dialog_settings.findViewById(R.id.title1);
                EditText enterPass = (EditText) dialog_settings.findViewById(R.id.enterpass);

                AdView adViewalarm = (AdView) dialog_settings.findViewById(R.id.admain);
                AdRequest adRequestalarm = new AdRequest.Builder()
                        .build();
                adViewalarm.loadAd(adRequestalarm);



                doneButton.setOnClickListener(new PasswordCheckListener(this,enterPass,dialog_settings,title1));

                cancelButton.setOnClickListener(new DialogDismissListener(this, dialog_settings));


                break;
        }

    }




    /**
     * Reads the flags again on every return to the screen, so changes written to MyPref while the
     * activity was paused show up in the icons and the layout.
     */
    @Override
    protected void onResume() {



        passwordProtect = getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE).getBoolean("passwordProtect", false);
        newPassword = getSharedPreferences("antitheft_preferences", Context.MODE_PRIVATE).getBoolean("newPassword", true);

        prefs2 = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        editor = prefs2.edit();

        editor.apply();
        editor.commit();



        if(prefs2.getInt("thieftecttt",1)==1)
            adminImage.setImageResource(R.drawable.gallery);
        else
            adminImage.setImageResource(R.drawable.activate);

        // Each feature flag defaults to 0, so a flag that was never set shows the inactive icon.
        if(prefs2.getInt("charge1",0)==1)
            chargerImage.setImageResource(R.drawable.chargersel);
        else
            chargerImage.setImageResource(R.drawable.charger);

        // When motion1 is 1 the screen is armed: the buttons, the ad row and the action bar are
        // hidden, the ripple animates and the window goes full screen. The else branch reverses
        // each of these changes.
        if(prefs2.getInt("motion1",0)==1) {

            buttonsLayout.setVisibility(View.INVISIBLE);
            adLayout.setVisibility(View.INVISIBLE);
            getSupportActionBar().hide();
            rippleButton.startRipple();
            motionImage.setImageResource(R.drawable.stop);
            mainLayout.setBackgroundResource(R.drawable.selectorbg1);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            motionText.setText("Don,t Touch my Phone");


        }
        else
        {

            rippleButton.stopRipple();
            motionText.setText("Activate motion alarm");
            mainLayout.setBackgroundResource(R.drawable.bg);
            motionImage.setImageResource(R.drawable.motionnnnn);
            buttonsLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            getSupportActionBar().show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        }


        if(prefs2.getInt("proximity1",0)==1)
            proximityImage.setImageResource(R.drawable.bodysensorrrrsel);
        else
            proximityImage.setImageResource(R.drawable.bodysensorrrr);

        if(prefs2.getInt("light11",0)==1)
            lightImage.setImageResource(R.drawable.lighttttttttsel);
        else
            lightImage.setImageResource(R.drawable.lightttttt);





        super.onResume();
    }

}
