/*
 * Runs a picture-matching round in which the child drags a question image onto one of three option
 * images. A drop on the option whose position matches the round's answer key plays that round's
 * voice clip and shows the answer panel; any other option opens a try-again dialog with a sound.
 * Questions come from a fixed list of 33 built once in onCreate. mainGameLogic picks one at random
 * and stores rightAnswer, mainRightAnswerVoice and mainAnswerImageString, which onDrag reads on
 * each drop. Two MediaPlayers are shared: mp_background loops under the sound button's "0"/"1"
 * text flag, and mp_object holds the current one-shot clip, released before each replacement.
 */
package com.norlaro.varanamala.activity;

import android.annotation.SuppressLint;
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
import com.norlaro.varanamala.modle.ModelMadhyamQuestion;

import java.util.ArrayList;
import java.util.Random;

/**
 * One instance serves as the click listener for the three buttons, the touch listener for the
 * question image and the drag listener for the three options and the root layout, so each callback
 * switches on the view id or on the event action.
 */
public class ActivityMadhyam extends Activity implements View.OnClickListener, View.OnTouchListener, View.OnDragListener {

    /**
     * These strings must match the answer keys in mainQuestions exactly, because mainGameLogic's
     * switch and onDrag's equals checks compare against them.
     */
    private static final String LEFT = "left_image";
    private static final String MIDDLE = "middle_image";
    private static final String RIGHT = "right_image";
    /**
     * Filled once in onCreate and never changed afterwards, so every round draws from the same 33
     * entries.
     */
    private ArrayList<ModelMadhyamQuestion> modelMadhyamQuestionArrayList;
    private ImageView mainRightImage, mainLeftImage, mainMiddleImage, mainQuestionImage, mainHomeButton, mainAnswerImage;
    private ImageButton mainNextButton;
    private RelativeLayout mainAnswerLayout;
    private TextView mainSoundButton, mainShortAnswerText, mainLargeAnswerText;
    private ConstraintLayout mainMadhyamLayout;
    /**
     * rightAnswer holds one of the three position strings, and mainAnswerImageString holds the
     * drawable name of the correct option for the current round.
     */
    private String rightAnswer, mainAnswerImageString;
    private int mainRightAnswerVoice;
    /**
     * mp_object holds at most one short clip at a time (intro, answer voice or try-again), while
     * mp_background holds the looping background track for the whole activity life.
     */
    private MediaPlayer mp_object, mp_background;
    /**
     * Set in onPause only when mp_object was actually playing, so onResume restarts an interrupted
     * clip but not one that had already finished.
     */
    private boolean objectPaused;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madhyam);
        mainRightImage = findViewById(R.id.id_madhyam_right_image);
        mainLeftImage = findViewById(R.id.id_madhyam_left_image);
        mainMiddleImage = findViewById(R.id.id_madhyam_middle_image);
        mainQuestionImage = findViewById(R.id.id_madhyam_question);
        mainHomeButton = findViewById(R.id.id_home_button);
        mainSoundButton = findViewById(R.id.id_sound_button);
        mainMadhyamLayout = findViewById(R.id.id_main_madhyam_layout);
        mainAnswerLayout = findViewById(R.id.id_madhyam_answer_layout);
        mainNextButton = findViewById(R.id.id_madhyam_next_button);
        mainShortAnswerText = findViewById(R.id.id_madhyam_short_text);
        mainLargeAnswerText = findViewById(R.id.id_madhyam_large_text);
        mainAnswerImage = findViewById(R.id.id_madhyam_answer_image);

        // Touching the question image starts the drag, and the three options plus the root layout
        // all receive the drop, so a release on empty space still reaches onDrag.
        mainQuestionImage.setOnTouchListener(this);
        mainLeftImage.setOnDragListener(this);
        mainRightImage.setOnDragListener(this);
        mainMiddleImage.setOnDragListener(this);
        mainMadhyamLayout.setOnDragListener(this);
        mainSoundButton.setOnClickListener(this);
        mainHomeButton.setOnClickListener(this);
        mainNextButton.setOnClickListener(this);

        // The list must exist before mainGameLogic runs, because that method indexes into it to
        // pick the first round.
        modelMadhyamQuestionArrayList = mainQuestions();
        mainGameLogic();
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        // The intro clip lives in mp_object, so an answer given before it finishes releases it and
        // plays its own clip instead of overlapping it.
        mp_object = MediaPlayer.create(ActivityMadhyam.this, R.raw.sound_shabd_ka_chitar_se_milan_kare);
        mp_object.start();
    }

    /**
     * Every entry gives the answer key as one of the three position strings. That key always
     * points at the option whose image number equals the entry number. For example, entry 3 says
     * "right_image", and its right option is madhyam_image_3; its voice is sound_medium_3. A new
     * entry must keep this pairing, or the answer panel will show a different picture from the one
     * named.
     */
    private ArrayList<ModelMadhyamQuestion> mainQuestions() {
        ArrayList<ModelMadhyamQuestion> modelMadhyamQuestionArrayList = new ArrayList<>();
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(1, "madhyam_word_1", "madhyam_image_25", "madhyam_image_1", "madhyam_image_33", "middle_image", R.raw.sound_medium_1, "क","कबूतर"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(2, "madhyam_word_2", "madhyam_image_2", "madhyam_image_30", "madhyam_image_5", "left_image", R.raw.sound_medium_2, "ख", "खरगोश"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(3, "madhyam_word_3", "madhyam_image_10", "madhyam_image_18", "madhyam_image_3", "right_image", R.raw.sound_medium_3, "ग", "गधा"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(4, "madhyam_word_4", "madhyam_image_4", "madhyam_image_29", "madhyam_image_5", "left_image", R.raw.sound_medium_4, "घ", "\u0918\u095c\u093e"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(5, "madhyam_word_5", "madhyam_image_31", "madhyam_image_5", "madhyam_image_7", "middle_image", R.raw.sound_medium_5, "च", "चरखा"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(6, "madhyam_word_6", "madhyam_image_1", "madhyam_image_17", "madhyam_image_6", "right_image", R.raw.sound_medium_6, "छ", "छाता"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(7, "madhyam_word_7", "madhyam_image_21", "madhyam_image_11", "madhyam_image_7", "right_image", R.raw.sound_medium_7, "ज", "\u091c\u0939\u093e\u095b"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(8, "madhyam_word_8", "madhyam_image_8", "madhyam_image_22", "madhyam_image_3", "left_image", R.raw.sound_medium_8, "झ", "झंडा"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(9, "madhyam_word_9", "madhyam_image_31", "madhyam_image_9", "madhyam_image_24", "middle_image", R.raw.sound_medium_9, "ट", "टमाटर"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(10, "madhyam_word_10", "madhyam_image_32", "madhyam_image_10", "madhyam_image_3", "middle_image", R.raw.sound_medium_10, "ठ", "ठठेरा"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(11, "madhyam_word_11", "madhyam_image_11", "madhyam_image_21", "madhyam_image_19", "left_image", R.raw.sound_medium_11, "ड", "डमरू"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(12, "madhyam_word_12", "madhyam_image_12", "madhyam_image_27", "madhyam_image_18", "left_image", R.raw.sound_medium_12, "ढ", "ढोल"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(13, "madhyam_word_13", "madhyam_image_3", "madhyam_image_23", "madhyam_image_13", "right_image", R.raw.sound_medium_13, "त", "\u0924\u0930\u092c\u0942\u095b"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(14, "madhyam_word_14", "madhyam_image_24", "madhyam_image_14", "madhyam_image_18", "middle_image", R.raw.sound_medium_14, "थ", "थरमस"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(15, "madhyam_word_15", "madhyam_image_15", "madhyam_image_19", "madhyam_image_1", "left_image", R.raw.sound_medium_15, "द", "दवात"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(16, "madhyam_word_16", "madhyam_image_16", "madhyam_image_6", "madhyam_image_26", "left_image", R.raw.sound_medium_16, "ध", "धनुष"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(17, "madhyam_word_17", "madhyam_image_27", "madhyam_image_17", "madhyam_image_7", "middle_image", R.raw.sound_medium_17, "न", "नमक"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(18, "madhyam_word_18", "madhyam_image_18", "madhyam_image_28", "madhyam_image_8", "left_image", R.raw.sound_medium_18, "प", "पतंग"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(19, "madhyam_word_19", "madhyam_image_1", "madhyam_image_29", "madhyam_image_19", "right_image", R.raw.sound_medium_19, "फ", "फल"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(20, "madhyam_word_20", "madhyam_image_2", "madhyam_image_30", "madhyam_image_20", "right_image", R.raw.sound_medium_20, "ब", "बकरी"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(21, "madhyam_word_21", "madhyam_image_8", "madhyam_image_21", "madhyam_image_3", "middle_image", R.raw.sound_medium_21, "भ", "भालू"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(22, "madhyam_word_22", "madhyam_image_22", "madhyam_image_10", "madhyam_image_32", "left_image", R.raw.sound_medium_22, "म", "मगर"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(23, "madhyam_word_23", "madhyam_image_23", "madhyam_image_30", "madhyam_image_5", "left_image", R.raw.sound_medium_23, "य", "यज्ञ"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(24, "madhyam_word_24", "madhyam_image_7", "madhyam_image_24", "madhyam_image_6", "middle_image", R.raw.sound_medium_24, "र", "रथ"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(25, "madhyam_word_25", "madhyam_image_33", "madhyam_image_2", "madhyam_image_25", "right_image", R.raw.sound_medium_25, "व", "वक"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(26, "madhyam_word_26", "madhyam_image_24", "madhyam_image_26", "madhyam_image_12", "middle_image", R.raw.sound_medium_26, "श", "शलजम"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(27, "madhyam_word_27", "madhyam_image_27", "madhyam_image_15", "madhyam_image_17", "left_image", R.raw.sound_medium_27, "ष", "षट्कोण"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(28, "madhyam_word_28", "madhyam_image_1", "madhyam_image_28", "madhyam_image_8", "middle_image", R.raw.sound_medium_28, "स", "सपेरा"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(29, "madhyam_word_29", "madhyam_image_30", "madhyam_image_9", "madhyam_image_29", "right_image", R.raw.sound_medium_29, "ह", "\u0939\u0925\u094c\u0921\u093c\u093e"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(30, "madhyam_word_30", "madhyam_image_30", "madhyam_image_21", "madhyam_image_22", "left_image", R.raw.sound_medium_30, "क्ष", "क्षत्रिय"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(31, "madhyam_word_31", "madhyam_image_13", "madhyam_image_17", "madhyam_image_31", "right_image", R.raw.sound_medium_31, "त्र", "त्रिशूल"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(32, "madhyam_word_32", "madhyam_image_32", "madhyam_image_16", "madhyam_image_19", "left_image", R.raw.sound_medium_32, "ल", "\u0932\u095c\u0915\u0940"));
        modelMadhyamQuestionArrayList.add(new ModelMadhyamQuestion(33, "madhyam_word_33", "madhyam_image_7", "madhyam_image_33", "madhyam_image_16", "middle_image", R.raw.sound_medium_33, "ज्ञ", "ज्ञानी"));
        return modelMadhyamQuestionArrayList;
    }

    /**
     * Sets up one round: it resets the panels, fills the four image views and two texts from a
     * random entry, and records the answer data that onDrag and runInRightAnswer use later.
     */
    private void mainGameLogic() {
        // Hides the answer panel and Next button left over from the previous round, so Next
        // reappears only after the new round's correct-answer clip ends.
        mainAnswerLayout.setVisibility(View.GONE);
        mainNextButton.setVisibility(View.GONE);
        Random random = new Random();
        // nextInt(size) gives an index in 0..32 for the 33 entries. Because the draw is made with
        // replacement, the same question can come up twice in a row.
        int index = random.nextInt(modelMadhyamQuestionArrayList.size());
        ModelMadhyamQuestion modelMadhyamQuestion = modelMadhyamQuestionArrayList.get(index);
        // Each image is looked up by its drawable name at run time. getIdentifier returns 0 when
        // no drawable of that name exists in the package.
        mainQuestionImage.setImageResource(getResources().getIdentifier(modelMadhyamQuestion.getQuestionMadhyam(), "drawable", ActivityMadhyam.this.getPackageName()));
        mainLeftImage.setImageResource(getResources().getIdentifier(modelMadhyamQuestion.getOptionLeftImage(), "drawable", ActivityMadhyam.this.getPackageName()));
        mainMiddleImage.setImageResource(getResources().getIdentifier(modelMadhyamQuestion.getOptionMiddleImage(), "drawable", ActivityMadhyam.this.getPackageName()));
        mainRightImage.setImageResource(getResources().getIdentifier(modelMadhyamQuestion.getOptionRightImage(), "drawable", ActivityMadhyam.this.getPackageName()));
        mainShortAnswerText.setText(modelMadhyamQuestion.getShotName());
        mainLargeAnswerText.setText(modelMadhyamQuestion.getLongName());
        // These two fields carry the round's answer into onDrag, which passes the voice on to
        // runInRightAnswer when a drop is correct.
        rightAnswer = modelMadhyamQuestion.getMainAnswerName();
        mainRightAnswerVoice = modelMadhyamQuestion.getVoiceName();
        // Preloads the answer panel image from the option named by the key. For a "left_image"
        // entry, both the panel and mainAnswerImageString take the left option's drawable name.
        switch (modelMadhyamQuestion.getMainAnswerName()) {
            case LEFT:
                mainAnswerImage.setImageResource(getResources().getIdentifier(modelMadhyamQuestion.getOptionLeftImage(), "drawable", ActivityMadhyam.this.getPackageName()));
                mainAnswerImageString = modelMadhyamQuestion.getOptionLeftImage();
                break;
            case MIDDLE:
                mainAnswerImage.setImageResource(getResources().getIdentifier(modelMadhyamQuestion.getOptionMiddleImage(), "drawable", ActivityMadhyam.this.getPackageName()));
                mainAnswerImageString = modelMadhyamQuestion.getOptionMiddleImage();
                break;
            case RIGHT:
                mainAnswerImage.setImageResource(getResources().getIdentifier(modelMadhyamQuestion.getOptionRightImage(), "drawable", ActivityMadhyam.this.getPackageName()));
                mainAnswerImageString = modelMadhyamQuestion.getOptionRightImage();
                break;
        }
    }

    /**
     * Shows the answer panel, swaps mp_object for the round's voice clip and reveals Next only
     * when that clip completes, so the player cannot advance mid-clip.
     */
    private void runInRightAnswer(int voiceName, String currentOption) {
        mainAnswerLayout.setVisibility(View.VISIBLE);
        mainAnswerImage.setImageResource(getResources().getIdentifier(currentOption, "drawable", ActivityMadhyam.this.getPackageName()));
        // Releasing the old clip first means only one short-clip player is held at a time, whether
        // it was the intro, a try-again sound or an earlier voice.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(ActivityMadhyam.this, voiceName);
        // This completion callback is the only place that makes Next visible during a round.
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
        // Dispatches by view id, because the same listener is attached to the home, sound and Next
        // buttons.
        switch (v.getId()) {
            case R.id.id_home_button:
                finish();
                break;
            case R.id.id_sound_button:
                // The button text acts as the mute flag: "0" means muted. A tap when the text is
                // "0" sets it to "1", shows the sound icon and resumes the background. Any other
                // text mutes it.
                if (mainSoundButton.getText().toString().equals("0")) {
                    mainSoundButton.setText("1");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_small_button_sound);
                    if (mp_background != null) {
                        mp_background.start();
                    }
                } else {
                    mainSoundButton.setText("0");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_small_button_sound_close);
                    if (mp_background != null) {
                        mp_background.pause();
                    }
                }
                break;
            // Makes the question image visible before the next round starts, then draws a new
            // random question.
            case R.id.id_madhyam_next_button:
                mainQuestionImage.setVisibility(View.VISIBLE);
                mainGameLogic();
                break;
        }
    }

    /**
     * Replaces the current clip with the try-again sound and shows a dialog. The round's fields
     * stay untouched, so the same question can be tried again after the dialog closes.
     */
    private void dialogOnWrongAnswer() {

        // Stops whatever clip is playing, such as the intro or an earlier try-again, so the new
        // sound does not overlap it.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wrong_answer_dialog);
        dialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own shape show, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mp_object = MediaPlayer.create(ActivityMadhyam.this, R.raw.sound_try_again);
        mp_object.start();
        // Tapping this view in the dialog only dismisses it and does not change the round.
        dialog.findViewById(R.id.id_dialog_wrong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onStart() {
        // On each start, the background follows the sound button's flag: "1" resumes it and "0"
        // keeps it paused. Any other text leaves the player as it is.
        super.onStart();
        // Any exception thrown while reading the flag or driving the player is printed and
        // ignored, so onStart still completes.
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
        // Pauses the background and records whether a clip was mid-play before pausing it, for
        // onResume to act on.
        super.onPause();
        mp_background.pause();
        if (mp_object != null) {
            objectPaused = mp_object.isPlaying();
            mp_object.pause();
        }
    }

    @Override
    protected void onResume() {
        // onResume only handles the short clip. The background resumes in onStart, according to
        // the sound button's flag.
        super.onResume();
        // A clip that onPause cut off plays on, so its completion still comes.
        if (objectPaused) {
            objectPaused = false;
            mp_object.start();
        }
    }

    @Override
    protected void onStop() {
        // Keeps the background paused while the activity is not visible, until onStart checks the
        // mute flag again.
        super.onStop();
        if (mp_background != null)
            mp_background.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases both players when the activity is destroyed.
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

    @Override
    public boolean onDrag(View v, DragEvent event) {
        View view = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Makes the dragged image visible again on any drop, before the answer is judged.
                view.setVisibility(View.VISIBLE);
                // A drop counts only when the target's position matches the key. For an entry
                // keyed "left_image", a drop on the left image calls runInRightAnswer with that
                // entry's voice and correct drawable name, while a drop on the middle or right
                // image opens the try-again dialog.
                if (v.getId() == R.id.id_madhyam_left_image) {
                    if (rightAnswer.equals(LEFT))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);
                    else
                        dialogOnWrongAnswer();
                } else if (v.getId() == R.id.id_madhyam_right_image) {
                    if (rightAnswer.equals(RIGHT))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);

                    else
                        dialogOnWrongAnswer();
                } else if (v.getId() == R.id.id_madhyam_middle_image) {
                    if (rightAnswer.equals(MIDDLE))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);

                    else
                        dialogOnWrongAnswer();
                } else if (v.getId() == R.id.id_main_madhyam_layout) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case DragEvent.ACTION_DRAG_STARTED:
                // Hide the dragged question image while only its shadow moves
                view.setVisibility(View.INVISIBLE);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // A drag released outside the window or cancelled brings no drop, so the image is
                // shown again here.
                view.setVisibility(View.VISIBLE);
                break;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(null, shadowBuilder, v, 0);
            return true;
        } else {
            return false;
        }
    }
}
