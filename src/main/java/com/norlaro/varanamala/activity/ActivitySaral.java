/*
 * A drag-and-drop picture quiz screen. Each round picks a random entry from a fixed in-memory list
 * and shows a word image, its letter and word text, and two candidate pictures. The player drags
 * the word image onto the left or right picture. A drop on the correct side shows the answer
 * picture and plays the word's voice, and the next button appears when that voice ends. A drop on
 * the wrong side plays a try-again clip and opens a dismissible dialog. A looping background track
 * and one shared player for short clips are paused and resumed with the lifecycle and a sound
 * toggle.
 */
package com.norlaro.varanamala.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlaro.varanamala.R;
import com.norlaro.varanamala.modle.ModleSaralQuestion;

import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own click, touch and drag listener, so each callback tells its source apart
 * by view id.
 */
public class ActivitySaral extends Activity implements View.OnClickListener, View.OnTouchListener, View.OnDragListener {

    private TextView mainFullText, mainHalfText, mainSoundButton;
    private ImageButton mainNextButton, mainHomeButton;
    private RelativeLayout mainAnswerLayout;
    private ConstraintLayout mainConstrainLayout;
    private ImageView mainAnswerImage, mainLeftImage, mainRightImage, mainQuestionImage;
    private int mainRightAnswerVoice;
    /**
     * Built once in onCreate and only read afterwards; every round draws from this same list.
     */
    private ArrayList<ModleSaralQuestion> modleSaralArrayListQuestion;

    /**
     * Marker strings; an entry's getRightAnswer() result is compared against these two fields to
     * decide which side is correct.
     */
    private String rightImageAnswer = "rightImageAnswer";
    private String leftImageAnswer = "leftImageAnswer";
    /**
     * Per-round state written by mainSaralQuestionPrepair and read by onDrag when a drop lands, so
     * it always describes the round currently on screen.
     */
    private String rightAnswer, mainAnswerImageString;

    /**
     * mp_object is the single player for one-shot clips (intro, word voice, try-again), and each
     * user releases it before creating the next; mp_background loops for the whole activity.
     */
    private MediaPlayer mp_object, mp_background;
    /**
     * Set in onPause only when a clip was actually playing, so onResume restarts that clip and
     * nothing else.
     */
    private boolean objectPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saral);

        // Fetching the information from the XML
        mainFullText = findViewById(R.id.id_saral_main_full_text);
        mainHalfText = findViewById(R.id.id_saral_main_half_text);
        mainNextButton = findViewById(R.id.id_saral_next_button);
        mainAnswerImage = findViewById(R.id.id_saral_main_answer_image);
        mainAnswerLayout = findViewById(R.id.id_saral_answer_layout);
        mainLeftImage = findViewById(R.id.id_saral_left_answer_image);
        mainRightImage = findViewById(R.id.id_saral_right_answer_image);
        mainQuestionImage = findViewById(R.id.id_saral_main_question_image);
        mainSoundButton = findViewById(R.id.id_saral_sound_button);
        mainHomeButton = findViewById(R.id.id_saral_home_button);
        // The list must exist before mainSaralQuestionPrepair below, which indexes into it.
        modleSaralArrayListQuestion = getDataForTheQuiz();
        mainConstrainLayout = findViewById(R.id.id_main_saral_layout);

        // Registering the button for on click
        mainNextButton.setOnClickListener(this);
        mainHomeButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);

        // registering the touch
        mainQuestionImage.setOnTouchListener(this);

        // Registering the drag listener
        mainLeftImage.setOnDragListener(this);
        mainRightImage.setOnDragListener(this);
        mainConstrainLayout.setOnDragListener(this);

        //Main Background sound
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();
        // The first question is laid out before the intro clip starts, so the player sees the
        // board while the instruction plays.
        mainSaralQuestionPrepair();

        // Show a one time voice
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(this, R.raw.sound_shabd_ka_chitar_se_milan_kare);
        mp_object.start();
    }

    private ArrayList<ModleSaralQuestion> getDataForTheQuiz() {
        // Twelve entries carry the leftImageAnswer marker, and in each of them the first image
        // name has the word's own number; twelve more carry rightImageAnswer with that own-number
        // image second, so every word can appear with its match on either side.
        ArrayList<ModleSaralQuestion> modleSaralList = new ArrayList<>();
//    Fill the class with the data

        //  Left Answers
        modleSaralList.add(new ModleSaralQuestion(1, "saral_word_1", "अ",
                "अनार", R.raw.saral_voice_1, "saral_image_1", "saral_image_4", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(2, "saral_word_2", "आ",
                "आम", R.raw.saral_voice_2, "saral_image_2", "saral_image_7", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(3, "saral_word_3", "इ",
                "इमली", R.raw.saral_voice_3, "saral_image_3", "saral_image_5", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(4, "saral_word_4", "ई",
                "ईख", R.raw.saral_voice_4, "saral_image_4", "saral_image_9", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(5, "saral_word_5", "उ",
                "उल्लू", R.raw.saral_voice_5, "saral_image_5", "saral_image_2", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(6, "saral_word_6", "ऊ",
                "ऊन", R.raw.saral_voice_6, "saral_image_6", "saral_image_5", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(7, "saral_word_7", "ऋ",
                "ऋषि", R.raw.saral_voice_7, "saral_image_7", "saral_image_1", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(8, "saral_word_8", "ए",
                "एड़ी", R.raw.saral_voice_8, "saral_image_8", "saral_image_5", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(9, "saral_word_9", "ऐ",
                "ऐनक", R.raw.saral_voice_9, "saral_image_9", "saral_image_6", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(10, "saral_word_10", "ओ",
                "ओखली", R.raw.saral_voice_10, "saral_image_10", "saral_image_3", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(11, "saral_word_11", "औ",
                "औरत", R.raw.saral_voice_11, "saral_image_11", "saral_image_8", leftImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(12, "saral_word_12", "अं",
                "अंगूर", R.raw.saral_voice_12, "saral_image_12", "saral_image_2", leftImageAnswer));

//      Right Answers
        modleSaralList.add(new ModleSaralQuestion(1, "saral_word_1", "अ",
                "अनार", R.raw.saral_voice_1, "saral_image_3", "saral_image_1", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(2, "saral_word_2", "आ",
                "आम", R.raw.saral_voice_2, "saral_image_8", "saral_image_2", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(3, "saral_word_3", "इ",
                "इमली", R.raw.saral_voice_3, "saral_image_4", "saral_image_3", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(4, "saral_word_4", "ई",
                "ईख", R.raw.saral_voice_4, "saral_image_1", "saral_image_4", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(5, "saral_word_5", "उ",
                "उल्लू", R.raw.saral_voice_5, "saral_image_9", "saral_image_5", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(6, "saral_word_6", "ऊ",
                "ऊन", R.raw.saral_voice_6, "saral_image_12", "saral_image_6", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(7, "saral_word_7", "ऋ",
                "ऋषि", R.raw.saral_voice_7, "saral_image_10", "saral_image_7", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(8, "saral_word_8", "ए",
                "एड़ी", R.raw.saral_voice_8, "saral_image_3", "saral_image_8", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(9, "saral_word_9", "ऐ",
                "ऐनक", R.raw.saral_voice_9, "saral_image_7", "saral_image_9", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(10, "saral_word_10", "ओ",
                "ओखली", R.raw.saral_voice_10, "saral_image_6", "saral_image_10", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(11, "saral_word_11", "औ",
                "औरत", R.raw.saral_voice_11, "saral_image_5", "saral_image_11", rightImageAnswer));
        modleSaralList.add(new ModleSaralQuestion(12, "saral_word_12", "अं",
                "अंगूर", R.raw.saral_voice_12, "saral_image_2", "saral_image_12", rightImageAnswer));

        // Always 24 entries, so the random index in mainSaralQuestionPrepair ranges over 0 to 23.
        return modleSaralList;
    }

    /**
     * Resets the board to its question state (draggable image shown, answer panel and next button
     * hidden) and loads one entry's text, images and answer data into the shared fields.
     */
    private void mainSaralQuestionPrepair() {
        mainQuestionImage.setVisibility(View.VISIBLE);
        mainAnswerLayout.setVisibility(View.GONE);
        mainNextButton.setVisibility(View.GONE);
        Random r = new Random();
        // Nothing records earlier picks, so the same entry can come up again in consecutive
        // rounds. Example: randomNum 14 lands on the इ entry of the second group, whose marker is
        // rightImageAnswer.
        int randomNum = r.nextInt(modleSaralArrayListQuestion.size());
        ModleSaralQuestion modleSaralQuestion = modleSaralArrayListQuestion.get(randomNum);
        rightAnswer = modleSaralQuestion.getRightAnswer();

        // The answer picture is whichever candidate sits on the correct side; in the example above
        // that is getThingRightName().
        if (rightAnswer.equals(leftImageAnswer))
            mainAnswerImageString = modleSaralQuestion.getThingLeftName();
        else
            mainAnswerImageString = modleSaralQuestion.getThingRightName();

        mainRightAnswerVoice = modleSaralQuestion.getVoiceName();


        // Entries hold drawable names rather than ids, so each name is resolved at run time
        // through getIdentifier with the "drawable" type.
        mainLeftImage.setImageResource(getResources().getIdentifier(modleSaralQuestion.getThingLeftName(),
                "drawable", getPackageName()));
        mainRightImage.setImageResource(getResources().getIdentifier(modleSaralQuestion.getThingRightName(),
                "drawable", getPackageName()));
        mainQuestionImage.setImageResource(getResources().getIdentifier(modleSaralQuestion.getWordImage(),
                "drawable", getPackageName()));
        mainHalfText.setText(modleSaralQuestion.getWordHalfName());
        mainFullText.setText(modleSaralQuestion.getWordFullName());
    }

    /**
     * Shows the answer panel with the given picture and plays the given voice; the caller passes
     * the round's stored voice and answer image.
     */
    private void runInRightAnswer(int voiceName, String imageName) {
        mainAnswerLayout.setVisibility(View.VISIBLE);
        mainAnswerImage.setImageResource(getResources().getIdentifier(imageName,
                "drawable", getPackageName()));

        // Any clip still held, such as the intro or a try-again sound, is released first so only
        // one clip plays at a time.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(this, voiceName);
        // The next button shows only after the voice finishes, so the player cannot move to a new
        // round while the word is still being spoken.
        mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mainNextButton.setVisibility(View.VISIBLE);

            }
        });
        mp_object.start();
    }


    @Override
    public void onClick(View v) {
        // Next starts a new round, home closes the activity, and the sound button toggles the
        // background track.
        switch (v.getId()) {
            case R.id.id_saral_next_button:
                // mainSaralQuestionPrepair hides both of these views again as well.
                mainAnswerLayout.setVisibility(View.GONE);
                mainNextButton.setVisibility(View.GONE);
                mainSaralQuestionPrepair();
                break;

            case R.id.id_saral_home_button:
                finish();
                break;

            //Sound on/off button
            case R.id.id_saral_sound_button:
                // The button's text doubles as its state: "1" means sound on and "0" means off,
                // and onStart reads the same text.
                if (mainSoundButton.getText().toString().equals("0")) {
                    mainSoundButton.setText("1");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_small_button_sound);
                    if (mp_background != null)
                        mp_background.start();
                } else {
                    mainSoundButton.setText("0");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_small_button_sound_close);
                    if (mp_background != null)
                        mp_background.pause();

                }
                break;



            default:
                break;
        }


    }

    /**
     * Stops whatever clip is held, plays the try-again sound, and shows a dialog the player closes
     * by tapping it or, since it is cancelable, by pressing back; the round itself stays unchanged
     * so another drop can be tried.
     */
    private void dialogOnWrongAnswer(){

        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wrong_answer_dialog);
        dialog.setCancelable(true);
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Stored in mp_object so the next clip or onDestroy releases it.
        mp_object = MediaPlayer.create(this, R.raw.sound_try_again);
        mp_object.start();

        dialog.findViewById(R.id.id_dialog_wrong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Reapplies the sound toggle when the activity becomes visible again, so a track switched off
     * by the player stays paused after returning.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Any exception from the text check or the player is printed and swallowed, so onStart
        // never fails because of sound.
        try {
            if (mainSoundButton.getText().equals("1")) {
                if (mp_background != null)
                    mp_background.start();
            } else if (mainSoundButton.getText().equals("0")) {
                if (mp_background != null)
                    mp_background.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        // Both players are paused when the screen leaves the foreground.
        super.onPause();
        mp_background.pause();
        if (mp_object != null) {
            // Read before pausing, because isPlaying() is false once pause() has run.
            objectPaused = mp_object.isPlaying();
            mp_object.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A clip that onPause cut off plays on, so its completion still comes.
        if (objectPaused) {
            objectPaused = false;
            mp_object.start();
        }
    }

    @Override
    protected void onStop() {
        // A second pause after onPause; pausing a player that is already paused leaves it paused.
        super.onStop();
        if (mp_background != null)
            mp_background.pause();
    }

    @Override
    protected void onDestroy() {
        // Both players are stopped and released here; neither is used after this point.
        super.onDestroy();

        if (mp_object != null) {
            mp_object.stop();
            mp_object.release();
        }
        if (mp_background != null) {
            mp_background.stop();
            mp_background.release();
        }
    }


    // All the Drag and drop related methods are here

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger-down starts a drag; the touched view is passed as local state so onDrag
        // can find it again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(null, shadowBuilder, v, 0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // The dragged view is the question image, taken from the local state set in onTouch; the
        // left and right images and the root layout all share this handler.
        View view = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Hide the dragged view while only its shadow is shown
                view.setVisibility(View.INVISIBLE);
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            // The question image is made visible again on any drop target, and on
            // ACTION_DRAG_ENDED for a drag released outside the window or cancelled.
            case DragEvent.ACTION_DROP:
                view.setVisibility(View.VISIBLE);

                // A drop on a candidate checks the round's stored marker: the matching side runs
                // the correct-answer path, and the other side opens the wrong-answer dialog.
                if (v.getId() == R.id.id_saral_left_answer_image) {
                    if (rightAnswer.equals(leftImageAnswer))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);
                    else
                        dialogOnWrongAnswer();
                } else if (v.getId() == R.id.id_saral_right_answer_image) {
                    if (rightAnswer.equals(rightImageAnswer))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);
                    else
                        dialogOnWrongAnswer();

                } else if (v.getId() == R.id.id_main_saral_layout) {
                    view.setVisibility(View.VISIBLE);
                }

                break;
            case DragEvent.ACTION_DRAG_ENDED:
                view.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps all three views
        // receiving the later drag events of the same drag.
        return true;
    }


}
