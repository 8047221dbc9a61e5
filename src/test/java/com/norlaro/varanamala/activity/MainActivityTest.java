/*
 * Drives the home screen under Robolectric, with sound handled through Host, whose helpers expose
 * the last clip asked for, the music player, the list of players and a way to finish the current
 * clip. Each test builds a fresh activity, clicks a control, checks which clip was asked for, then
 * calls playToEnd to show that the next screen, dialog or intent comes only once that clip ends.
 * The controller's lifecycle steps check that music and clips pause when the screen is left and go
 * on when it comes back.
 */
package com.norlaro.varanamala.activity;

import static com.norlaro.varanamala.activity.Host.lastClip;
import static com.norlaro.varanamala.activity.Host.music;
import static com.norlaro.varanamala.activity.Host.playToEnd;
import static com.norlaro.varanamala.activity.Host.players;
import static com.norlaro.varanamala.activity.Host.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.norlaro.varanamala.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so tests can move the activity through pause, stop, restart and resume after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    /**
     * Records intents the activity starts; getNextStartedActivity takes them one at a time, so a
     * null result means nothing new was launched since the last check.
     */
    private ShadowActivity started;

    @Before
    public void startApp() {
        // Installed before the activity is built, so the sound calls made during setup already go
        // through Host.
        Host.install();
        // setup() runs create, start and resume, which is why the music is expected to be playing
        // by the first assertions.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        started = shadowOf(home);
    }

    @Test
    public void startTurnsTheFanAndLoopsMusicThatPausesWhileAway() {
        Animation fan = home.findViewById(R.id.id_main_fan_blade).getAnimation();
        assertTrue(fan instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, fan.getRepeatCount());
        assertTrue(music().isLooping());
        assertTrue(music().isPlaying());

        // Pause then stop stands for leaving the screen, and restart then resume for coming back.
        controller.pause().stop();
        assertFalse(music().isPlaying());
        controller.restart().resume();
        assertTrue(music().isPlaying());
    }

    @Test
    public void eachLevelButtonPlaysItsClipThenOpensItsLevel() {
        int[] buttons = {R.id.id_button_saral, R.id.id_button_madhyam, R.id.id_button_kathin};
        String[] clips = {"sound_main_saral", "sound_main_madhyam", "sound_main_kathin"};
        Class<?>[] levels = {ActivitySaral.class, ActivityMadhyam.class, ActivityKathin.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(clips[i], lastClip());
            // A click alone starts nothing; for example, with i = 1 the madhyam clip is asked for
            // and ActivityMadhyam opens only after playToEnd.
            assertNull(started.getNextStartedActivity());
            playToEnd();
            assertEquals(levels[i].getName(), started.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aClipPausedByLeavingTheScreenGoesOnWhenItComesBackAndEndedOnesStayEnded() {
        home.findViewById(R.id.id_button_saral).performClick();
        controller.pause().stop();
        // The clip was paused by leaving, so finishing playback here must not open the level.
        playToEnd();
        assertNull(started.getNextStartedActivity());
        controller.restart().resume();
        playToEnd();
        assertEquals(ActivitySaral.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        // A second leave and return must not replay the clip that already ended, so the last
        // playToEnd launches nothing.
        controller.pause().stop().restart().resume();
        playToEnd();
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void settingsOpenAfterItsClipAndOfferRatingAndSharing() {
        home.findViewById(R.id.id_button_setting).performClick();
        assertEquals("sound_main_settings", lastClip());
        // The dialog is held back until the settings clip ends.
        assertNull(ShadowDialog.getLatestDialog());
        playToEnd();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());

        settings.findViewById(R.id.id_main_dialog_rateus).performClick();
        assertEquals("sound_main_rate_us", lastClip());
        playToEnd();
        Intent store = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norlaro.varanamala", store.getDataString());

        settings.findViewById(R.id.id_main_dialog_share).performClick();
        assertEquals("sound_main_share", lastClip());
        // Sharing keeps the dialog open while its clip plays; the dialog closes only once the
        // chooser is launched.
        assertTrue(settings.isShowing());
        playToEnd();
        Intent chooser = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.norlaro.varanamala"));
        assertFalse(settings.isShowing());
    }

    /**
     * Opens the popup and checks that the more-apps button creates no player, so no clip of its
     * own plays before the popup shows.
     */
    private Dialog openMoreApps() {
        int before = players.size();
        home.findViewById(R.id.id_button_more_apps).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(before, players.size());
        return popup;
    }

    @Test
    public void moreAppsRightSwipePlaysItsClipThenOpensTheDeveloperPage() {
        Dialog popup = openMoreApps();
        // A rightward move of 300 closes the popup at once, but the developer page waits for the
        // clip to end.
        swipe(popup.findViewById(R.id.popup_image), 300, 0, 100);
        assertEquals("sound_main_more_apps", lastClip());
        assertFalse(popup.isShowing());
        assertNull(started.getNextStartedActivity());
        playToEnd();
        Intent page = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void moreAppsOtherSwipesAndABackgroundTapOnlyClose() {
        // Upward, leftward and downward moves each close the popup without creating a player.
        float[][] moves = {{0, -300}, {-300, 0}, {0, 300}};
        for (float[] move : moves) {
            Dialog popup = openMoreApps();
            int before = players.size();
            swipe(popup.findViewById(R.id.popup_image), move[0], move[1], 100);
            assertFalse(popup.isShowing());
            assertEquals(before, players.size());
        }
        Dialog popup = openMoreApps();
        // A tap on the background closes the popup, and finishing playback afterwards launches
        // nothing.
        popup.findViewById(R.id.rl_popup).performClick();
        assertFalse(popup.isShowing());
        playToEnd();
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void moreAppsShortOrSlowMovementIsNoSwipe() {
        Dialog popup = openMoreApps();
        View image = popup.findViewById(R.id.popup_image);
        // A 60-unit move and a 300-unit move with a far larger third argument both leave the popup
        // open, so neither counts as a swipe.
        swipe(image, 60, 0, 20);
        swipe(image, 300, 0, 10000);
        assertTrue(popup.isShowing());
    }
}
