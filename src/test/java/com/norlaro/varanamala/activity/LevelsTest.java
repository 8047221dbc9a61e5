/*
 * Drives each level the way a user reaches it: Host.openLevel taps the home screen's button, lets
 * its clip end and starts the activity from the recorded intent. The Saral and Madhyam tests share
 * quiz, which finds the right picture by the number that its drawable name shares with the card's.
 * The Kathin test instead drops the card on all three words and counts a new try-again dialog as a
 * wrong answer. leaveAndComeBack then checks that a voice paused by leaving the screen still
 * finishes, and soundAndHome checks the music mute and Home.
 */
package com.norlaro.varanamala.activity;

import static com.norlaro.varanamala.activity.Host.drop;
import static com.norlaro.varanamala.activity.Host.lastClip;
import static com.norlaro.varanamala.activity.Host.music;
import static com.norlaro.varanamala.activity.Host.playToEnd;
import static com.norlaro.varanamala.activity.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.varanamala.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

/** Each level reached from the home screen's button, as the app does. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Before
    public void setUp() {
        // Resets the recorded players and fixes every clip at Host.CLIP_MS, so lastClip and music
        // see only this test's players.
        Host.install();
    }

    @Test
    public void saralMatchesTheWordCardToItsPicture() {
        ActivityController<ActivitySaral> level = Host.openLevel(R.id.id_button_saral, ActivitySaral.class);
        ActivitySaral saral = level.get();
        // The level's onCreate is expected to create its music player before the intro clip, so
        // the newest player is the intro.
        assertEquals("sound_shabd_ka_chitar_se_milan_kare", lastClip());
        ImageView card = saral.findViewById(R.id.id_saral_main_question_image);
        assertNotEquals("", text(saral, R.id.id_saral_main_half_text));
        assertNotEquals("", text(saral, R.id.id_saral_main_full_text));
        quiz(level, card, "saral_voice_",
                new int[]{R.id.id_saral_left_answer_image, R.id.id_saral_right_answer_image},
                R.id.id_saral_answer_layout, R.id.id_saral_main_answer_image, R.id.id_saral_next_button);
        soundAndHome(level, R.id.id_saral_sound_button, R.id.id_saral_home_button);
    }

    @Test
    public void madhyamMatchesTheWordCardToOneOfThreePictures() {
        ActivityController<ActivityMadhyam> level = Host.openLevel(R.id.id_button_madhyam, ActivityMadhyam.class);
        ActivityMadhyam madhyam = level.get();
        assertEquals("sound_shabd_ka_chitar_se_milan_kare", lastClip());
        ImageView card = madhyam.findViewById(R.id.id_madhyam_question);
        assertNotEquals("", text(madhyam, R.id.id_madhyam_short_text));
        assertNotEquals("", text(madhyam, R.id.id_madhyam_large_text));
        quiz(level, card, "sound_medium_",
                new int[]{R.id.id_madhyam_left_image, R.id.id_madhyam_middle_image, R.id.id_madhyam_right_image},
                R.id.id_madhyam_answer_layout, R.id.id_madhyam_answer_image, R.id.id_madhyam_next_button);
        soundAndHome(level, R.id.id_sound_button, R.id.id_home_button);
    }

    @Test
    public void kathinMatchesTheWordCardToItsWrittenWord() {
        ActivityController<ActivityKathin> level = Host.openLevel(R.id.id_button_kathin, ActivityKathin.class);
        ActivityKathin kathin = level.get();
        assertEquals("sound_shabd_ka_chitar_se_milan_kare", lastClip());
        ImageView card = kathin.findViewById(R.id.id_kathin_question);
        // The digits of the card's drawable name, e.g. madhyam_word_7 gives 7, the number that the
        // voice's name ends in.
        String number = shown(card).replaceAll("\\D", "");
        View panel = kathin.findViewById(R.id.id_kathin_answer_layout);
        View next = kathin.findViewById(R.id.id_kathin_next_button);
        int right = 0;
        // Which word is right is not known beforehand, so each word is tried in turn.
        for (int id : new int[]{R.id.id_kathin_left_text, R.id.id_kathin_middle_text, R.id.id_kathin_right_text}) {
            Dialog before = ShadowDialog.getLatestDialog();
            boolean shownBefore = panel.getVisibility() == View.VISIBLE;
            drop(kathin.findViewById(id), card);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A different latest dialog means this drop was judged wrong.
            if (dialog != before) {
                assertEquals("sound_try_again", lastClip());
                // A wrong drop leaves the panel as it was: shown if an earlier drop in this loop
                // was right, hidden otherwise.
                assertEquals(shownBefore, panel.getVisibility() == View.VISIBLE);
                dialog.findViewById(R.id.id_dialog_wrong).performClick();
                assertFalse(dialog.isShowing());
                continue;
            }
            right++;
            assertEquals(View.VISIBLE, panel.getVisibility());
            // The right word's slot shows the same text as the panel's large text.
            assertEquals(text(kathin, id), text(kathin, R.id.id_kathin_large_text));
            assertNotEquals("", text(kathin, R.id.id_kathin_short_text));
            String picture = shown(kathin.findViewById(R.id.id_kathin_answer_image));
            // The picture's name differs from the card's only in image versus word, e.g.
            // saral_word_3 and saral_image_3.
            assertEquals(shown(card).replace("word", "image"), picture);
            assertEquals(picture.startsWith("saral") ? "saral_voice_" + number : "sound_medium_" + number, lastClip());
            assertEquals(View.GONE, next.getVisibility());
            // Letting the voice end here makes Next visible, and it stays visible through any
            // later wrong drops in the loop.
            leaveAndComeBack(level, next);
        }
        // Exactly one of the three words must be the answer.
        assertEquals(1, right);
        // Next has to hide the panel and fill the words of a new question.
        next.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertNotEquals("", text(kathin, R.id.id_kathin_left_text));
        soundAndHome(level, R.id.id_kathin_sound_button, R.id.id_kathin_home_button);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Drops the card on each wrong picture (try-again dialog) and on the right one, the picture
     * that shares the card's number (answer panel and voice, then Next, which brings a question).
     */
    private static void quiz(ActivityController<?> level, ImageView card, String voice, int[] targets,
                             int panelId, int answerImageId, int nextId) {
        Activity screen = level.get();
        // Both come from the card's drawable name: madhyam_word_12, for example, gives number 12
        // and picture madhyam_image_12.
        String number = shown(card).replaceAll("\\D", "");
        String picture = shown(card).replace("word", "image");
        View panel = screen.findViewById(panelId);
        View next = screen.findViewById(nextId);
        ImageView right = null;
        // The target showing the card's picture is kept for last; assertNull fails if two targets
        // show it.
        for (int id : targets) {
            ImageView target = screen.findViewById(id);
            if (shown(target).equals(picture)) {
                assertNull(right);
                right = target;
                continue;
            }
            Dialog before = ShadowDialog.getLatestDialog();
            drop(target, card);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Every other target must open a new dialog that is showing, with the try-again clip
            // and no panel.
            assertNotSame(before, dialog);
            assertTrue(dialog.isShowing());
            assertEquals("sound_try_again", lastClip());
            assertEquals(View.GONE, panel.getVisibility());
            dialog.findViewById(R.id.id_dialog_wrong).performClick();
            assertFalse(dialog.isShowing());
        }
        // A drop beside every picture brings the hidden card back and is no answer.
        View layout = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The assertion expects the level to hide the card as soon as the drag starts.
        layout.dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(card).build());
        assertEquals(View.INVISIBLE, card.getVisibility());
        drop(layout, card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        // An unchanged count means the background drop opened no dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        drop(right, card);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(picture, shown(screen.findViewById(answerImageId)));
        assertEquals(voice + number, lastClip());
        assertEquals(View.GONE, next.getVisibility());
        // After the voice has played out, Next must hide the panel and show the card again.
        leaveAndComeBack(level, next);
        next.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    /** Leaving the screen mid-voice pauses it; coming back lets it finish and bring Next. */
    private static void leaveAndComeBack(ActivityController<?> level, View next) {
        // The screen is stopped mid-voice. The level is expected to pause the clip, so running the
        // clock on brings no completion and Next stays hidden.
        level.pause().stop();
        playToEnd();
        assertEquals(View.GONE, next.getVisibility());
        // restart and resume run onStart and onResume, which should restart the clip; its end then
        // makes Next visible.
        level.restart().resume();
        playToEnd();
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    /**
     * The sound button mutes the level's music, also after the screen is left and shown again, and
     * restores it; Home closes the level.
     */
    private static void soundAndHome(ActivityController<?> level, int soundId, int homeId) {
        Activity screen = level.get();
        TextView sound = screen.findViewById(soundId);
        // Every level is expected to start with the text "1", music on.
        assertEquals("1", sound.getText().toString());
        assertTrue(music().isPlaying());
        sound.performClick();
        assertEquals("0", sound.getText().toString());
        assertFalse(music().isPlaying());
        // A full stop and restart must keep the music paused, since the button still reads "0".
        level.pause().stop().restart().resume();
        assertFalse(music().isPlaying());
        sound.performClick();
        assertEquals("1", sound.getText().toString());
        assertTrue(music().isPlaying());
        // Home must leave the activity finishing.
        screen.findViewById(homeId).performClick();
        assertTrue(screen.isFinishing());
    }
}
