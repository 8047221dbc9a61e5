/*
 * Runs the home screen: it spins a fan image, loops background music, and handles taps on three
 * level buttons, a settings button and a more-apps button. A tap on a level or on settings plays a
 * short voice clip held in mp_object. The clip's completion callback then does the real work: it
 * launches the level activity or opens the settings dialog. Every handler shares mp_object: each
 * new clip releases the earlier one first, and the lifecycle callbacks pause, restart and release
 * it together with the background player. The settings dialog's rate and share entries and the
 * more-apps popup follow the same pattern of playing a clip and acting when it ends.
 */
package com.norlaro.varanamala.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norlaro.varanamala.OnSwipeTouchListener;
import com.norlaro.varanamala.R;

public class MainActivity extends Activity implements View.OnClickListener {

    private ImageView fanBladeImage;
    /**
     * mp_background plays looping music from onCreate until onDestroy; mp_object holds the one
     * short voice clip in use, and each new clip replaces the last.
     */
    private MediaPlayer mp_background, mp_object;
    /**
     * True only when onPause interrupted a clip that was still playing; onResume clears it and
     * restarts that clip.
     */
    private boolean objectPaused;
    private ImageButton mainSettingButton, mainMoreAppsButton, mainSaralImage, mainMadhyamImage, mainKathinImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainSettingButton = findViewById(R.id.id_button_setting);
        mainMoreAppsButton = findViewById(R.id.id_button_more_apps);

        mainSaralImage = findViewById(R.id.id_button_saral);
        mainMadhyamImage = findViewById(R.id.id_button_madhyam);
        mainKathinImage = findViewById(R.id.id_button_kathin);

        fanBladeImage = findViewById(R.id.id_main_fan_blade);
        // The animation starts at once, so the fan turns for as long as this screen is shown.
        Animation fanBladeAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotating_continous);
        fanBladeImage.startAnimation(fanBladeAnimation);

        mainKathinImage.setOnClickListener(this);
        mainMadhyamImage.setOnClickListener(this);
        mainSaralImage.setOnClickListener(this);

        mainMoreAppsButton.setOnClickListener(this);
        mainSettingButton.setOnClickListener(this);

        // Created once here and released only in onDestroy; the lifecycle methods in between only
        // pause it and start it again.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound); //select music file
        mp_background.setLooping(true);                 //set looping
        mp_background.start();
    }

    @Override
    public void onClick(View view) {
        // Releasing a clip that is still playing drops its completion callback, so a fast second
        // tap replaces the first tap's pending action instead of running both.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        switch (view.getId()) {
            case R.id.id_button_setting:
                // All five buttons are made unclickable while the clip is created and started, and
                // are made clickable again as soon as start() returns.
                clickButtonEvent(false);
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_settings);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The dialog opens only when the clip completes; a clip paused in onPause
                        // plays on in onResume.
                        dialogForSetting();
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
            // The more-apps button opens the popup straight away with no clip; a clip plays only
            // after a right swipe inside the popup.
            case R.id.id_button_more_apps:
                showMoreApp();
                break;
            case R.id.id_button_saral:
                clickButtonEvent(false);
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_saral);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Intent launch_saral = new Intent(MainActivity.this, ActivitySaral.class);
                        startActivity(launch_saral);
                        // The slide animations replace the default transition for the activity
                        // that was just started, so this call has to follow startActivity.
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
            case R.id.id_button_madhyam:
                clickButtonEvent(false);
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_madhyam);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Intent launch_madhyam = new Intent(MainActivity.this, ActivityMadhyam.class);
                        startActivity(launch_madhyam);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
            case R.id.id_button_kathin:
                clickButtonEvent(false);
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_kathin);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Intent launch_kathin = new Intent(MainActivity.this, ActivityKathin.class);
                        startActivity(launch_kathin);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                break;
        }
    }

    /**
     * Sets the same clickable state on all five home buttons: false blocks taps, true restores
     * them.
     */
    private void clickButtonEvent(boolean b) {
        mainSaralImage.setClickable(b);
        mainMadhyamImage.setClickable(b);
        mainKathinImage.setClickable(b);
        mainMoreAppsButton.setClickable(b);
        mainSettingButton.setClickable(b);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The short clip is paused with the music; onResume restarts the music, and the clip if it
        // was still playing.
        mp_background.pause();
        if (mp_object != null) {
            // Recording isPlaying() first means a clip that had already finished is not replayed
            // when the activity resumes.
            objectPaused = mp_object.isPlaying();
            mp_object.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The music stays paused while the screen is hidden; onResume is the only place it starts
        // again.
        mp_background.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the music after onPause or onStop, for example on returning from a level
        // activity.
        if (mp_background != null) {
            mp_background.start();
        }
        // The flag can only be true if mp_object was non-null in onPause, so the clip exists when
        // it is restarted here.
        if (objectPaused) {
            objectPaused = false;
            mp_object.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are stopped and released here, and this is the only place where
        // mp_background is released.
        if (mp_object != null) {
            mp_object.stop();
            mp_object.release();
        }
        if (mp_background != null) {
            mp_background.stop();
            mp_background.release();
        }
    }

    /**
     * Called from the settings clip's completion callback, so the player released here is the clip
     * that just finished; setting the field to null keeps onPause and onDestroy from using it.
     */
    private void dialogForSetting() {
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        final Dialog settingDialog = new Dialog(this);
        // The window feature must be requested before setContentView, or Android throws.
        settingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show around the
        // dialog.
        settingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingDialog.setContentView(R.layout.setting_dialog);
        // The back key or a tap outside the dialog closes it.
        settingDialog.setCancelable(true);
        settingDialog.findViewById(R.id.id_main_dialog_rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A clip from an earlier tap is released, so only this one opens its page; the Rate
                // Us dialog stays open after the store page is launched.
                if (mp_object != null) {
                    mp_object.release();
                }
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_rate_us);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The store page address is built from this package name.
                        final String appName = "com.norlaro.varanamala";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
                        startActivity(intent);
                    }
                });
                mp_object.start();

            }
        });
        settingDialog.findViewById(R.id.id_main_dialog_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mp_object != null) {
                    mp_object.release();
                }
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_share);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Sends the store link as plain text through the system chooser, then
                        // closes the settings dialog.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "Hindi Varanamala https://play.google.com/store/apps/details?id=com.norlaro.varanamala";
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        settingDialog.dismiss();
                    }
                });
                mp_object.start();
            }
        });

        settingDialog.show();
    }


    /**
     * Shows a popup: a tap on its background layout closes it, and a swipe on its image closes it
     * in every direction. Only a right swipe also plays a clip and opens the developer page.
     */
    private void showMoreApp() {
        final Dialog moreAppDialog = new Dialog(this);
        moreAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreAppDialog.setContentView(R.layout.popup_more_app);
        moreAppDialog.setCancelable(true);
        ImageView morAppImageView = moreAppDialog.findViewById(R.id.popup_image);

        RelativeLayout rLayout = moreAppDialog.findViewById(R.id.rl_popup);
        rLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreAppDialog.dismiss();
            }
        });
        // The four overridden swipe callbacks each end by dismissing the popup.
        morAppImageView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
                moreAppDialog.dismiss();
            }

            @Override
            public void onSwipeRight() {
                clickButtonEvent(false);
                // Opening the popup has already released any earlier clip in mp_object.
                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.sound_main_more_apps);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                        startActivity(intent);
                    }
                });
                mp_object.start();
                clickButtonEvent(true);
                // The popup closes at once while the clip plays; the developer page opens only
                // when the clip completes.
                moreAppDialog.dismiss();
            }

            @Override
            public void onSwipeLeft() {
                moreAppDialog.dismiss();
            }

            @Override
            public void onSwipeBottom() {
                moreAppDialog.dismiss();
            }

        });
        moreAppDialog.show();
    }
}
