package com.norlaro.varanamala.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The tests' host: every clip lasts CLIP_MS and every player the app creates is recorded, so a
 * test can see what plays and let it play to its end.
 */
final class Host {
    /**
     * Every clip the shadow player loads lasts 400 ms, whatever its resource.
     */
    static final int CLIP_MS = 400;
    /**
     * Players are kept in creation order, including released ones. install() empties the list, so
     * it must run before each test.
     */
    static final List<MediaPlayer> players = new ArrayList<>();

    static void install() {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static void playToEnd() {
        // Advances the main looper 500 ms, 100 ms past CLIP_MS, so a started clip ends and its
        // completion listener runs.
        ShadowLooper.idleMainLooper(CLIP_MS + 100, TimeUnit.MILLISECONDS);
    }

    static String name(int resId) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
    }

    /** The name of the clip given to the last player created. */
    static String lastClip() {
        // With no player created yet, get(-1) throws.
        return name(shadowOf(players.get(players.size() - 1)).getSourceResId());
    }

    /** The last background music player created, i.e. the one of the newest screen. */
    static MediaPlayer music() {
        // The search runs from the newest player back. With no bg_sound player the index drops
        // below 0 and get throws.
        for (int i = players.size() - 1; ; i--) {
            if (name(shadowOf(players.get(i)).getSourceResId()).equals("bg_sound")) {
                return players.get(i);
            }
        }
    }

    /** The name of the drawable an ImageView shows. */
    static String shown(ImageView view) {
        // This works only for a drawable set from a resource id, as setImageResource does.
        return name(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** Starts the app, taps a level button, and opens the screen that the app asks for. */
    static <T extends Activity> ActivityController<T> openLevel(int buttonId, Class<T> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        // Lets whatever the tap queued on the looper run before the started intent is read.
        // Robolectric never launches that intent, so buildActivity opens it here.
        playToEnd();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void drop(View target, View dragged) {
        // Only a DROP is sent, with no DRAG_STARTED before it, so the card is not hidden by this
        // helper.
        target.dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DROP).setLocalState(dragged).build());
    }

    /** A finger moving by (dx, dy) over ms milliseconds. */
    static void swipe(View view, float dx, float dy, long ms) {
        // Down at (200, 200), five even moves, then up at (200 + dx, 200 + dy). E.g. dx 300 over
        // 100 ms moves 60 px every 20 ms, about 3000 px/s.
        long t0 = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + ms * i / 5, MotionEvent.ACTION_MOVE,
                    200 + dx * i / 5, 200 + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + ms, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }
}
