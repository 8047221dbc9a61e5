/*
 * Runs a reading quiz in which a word card is dragged onto one of three written words. onCreate
 * finds the views, makes this activity their touch, drag and click listener, builds the question
 * table and lets mainGameLogic draw a random entry, whose answer tag, picture name and voice id go
 * into fields that onDrag later reads. A press on the card starts a drag. onDrag checks which word
 * view got the drop against the stored tag and calls runInRightAnswer or dialogOnWrongAnswer.
 * mp_object holds one clip at a time, since every site that creates one releases the old one
 * first, while mp_background loops music whose on or off state is the sound button's text.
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
import com.norlaro.varanamala.modle.ModelKathinQuestion;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hardest level: the letter's word card is dragged onto one of three written words, so the child
 * has to read. A drop on the right word shows the letter, the word and its picture and plays the
 * word's voice; a drop on another word shows the try-again dialog.
 */
public class ActivityKathin extends Activity implements View.OnClickListener, View.OnTouchListener, View.OnDragListener {

    /**
     * The answer tags of the question table; onDrag compares them with the drop target's side.
     */
    private static final String LEFT = "left_text";
    private static final String MIDDLE = "middle_text";
    private static final String RIGHT = "right_text";
    /**
     * Built once in onCreate and never changed afterwards; mainGameLogic picks from it with
     * replacement, so the same letter can come up again straight away.
     */
    private ArrayList<ModelKathinQuestion> modelKathinQuestionArrayList;
    /**
     * mainQuestionImage is the draggable word card; mainAnswerImage shows the word's picture
     * inside the answer panel.
     */
    private ImageView mainQuestionImage, mainHomeButton, mainAnswerImage;
    /**
     * The three drop targets; onDrag decides the answer by their view ids, not by the words they
     * show.
     */
    private TextView mainRightText, mainLeftText, mainMiddleText;
    private ImageButton mainNextButton;
    /**
     * The answer panel, hidden by mainGameLogic and shown by runInRightAnswer.
     */
    private RelativeLayout mainAnswerLayout;
    /**
     * mainSoundButton's text doubles as the music state; the two answer texts are filled from the
     * entry's short and long texts.
     */
    private TextView mainSoundButton, mainShortAnswerText, mainLargeAnswerText;
    private ConstraintLayout mainKathinLayout;
    /**
     * The current answer tag, one of LEFT, MIDDLE or RIGHT, and the drawable name of the word's
     * picture; mainGameLogic sets both, and they are read only when a drop lands.
     */
    private String rightAnswer, mainAnswerImageString;
    /**
     * Raw resource id of the current word's voice, handed to runInRightAnswer on a right drop.
     */
    private int mainRightAnswerVoice;
    /**
     * mp_object plays the short clips (intro, word voice, try again); mp_background plays the
     * looping music.
     */
    private MediaPlayer mp_object, mp_background;
    /**
     * True only when onPause cut a clip off mid-play, so that onResume knows to restart it.
     */
    private boolean objectPaused;

    /**
     * onTouch starts a drag and never calls performClick; the annotation silences the lint check
     * about that.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kathin);
        mainRightText = findViewById(R.id.id_kathin_right_text);
        mainLeftText = findViewById(R.id.id_kathin_left_text);
        mainMiddleText = findViewById(R.id.id_kathin_middle_text);
        mainQuestionImage = findViewById(R.id.id_kathin_question);
        mainHomeButton = findViewById(R.id.id_kathin_home_button);
        mainSoundButton = findViewById(R.id.id_kathin_sound_button);
        mainKathinLayout = findViewById(R.id.id_main_kathin_layout);
        mainAnswerLayout = findViewById(R.id.id_kathin_answer_layout);
        mainNextButton = findViewById(R.id.id_kathin_next_button);
        mainShortAnswerText = findViewById(R.id.id_kathin_short_text);
        mainLargeAnswerText = findViewById(R.id.id_kathin_large_text);
        mainAnswerImage = findViewById(R.id.id_kathin_answer_image);

        // The card gets only a touch listener: a press on it starts the drag in onTouch.
        mainQuestionImage.setOnTouchListener(this);
        // All four drop listeners are this activity, and onDrag tells them apart by view id. The
        // whole layout is registered too, so a drop beside the words still reaches onDrag and
        // shows the card again.
        mainLeftText.setOnDragListener(this);
        mainRightText.setOnDragListener(this);
        mainMiddleText.setOnDragListener(this);
        mainKathinLayout.setOnDragListener(this);
        mainSoundButton.setOnClickListener(this);
        mainHomeButton.setOnClickListener(this);
        mainNextButton.setOnClickListener(this);

        // The table has to exist before mainGameLogic, which indexes into it.
        modelKathinQuestionArrayList = mainQuestions();
        mainGameLogic();
        // onStart runs right after onCreate and starts or pauses this music again according to the
        // button's text.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        // The intro clip has no completion listener, so nothing waits for it to end.
        mp_object = MediaPlayer.create(ActivityKathin.this, R.raw.sound_shabd_ka_chitar_se_milan_kare);
        mp_object.start();
    }

    /**
     * Returns a new list of 45 entries. In every entry the answer tag names the slot holding the
     * entry's own word, and the tags cycle LEFT, MIDDLE, RIGHT by id. For example, id 14 gives 14
     * mod 3 = 2, so tag MIDDLE, with word card madhyam_word_2, picture madhyam_image_2 and voice
     * sound_medium_2: card, picture and voice share one number.
     */
    private ArrayList<ModelKathinQuestion> mainQuestions() {
        ArrayList<ModelKathinQuestion> modelKathinQuestionArrayList = new ArrayList<>();
        // One entry for each letter of Saral and of Madhyam: id, letter, word, word card, the left,
        // middle and right words, the answer tag, the word's picture and its voice.
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(1, "अ", "अनार", "saral_word_1", "अनार", "एड़ी", "ढोल", LEFT, "saral_image_1", R.raw.saral_voice_1));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(2, "आ", "आम", "saral_word_2", "ऐनक", "आम", "\u0924\u0930\u092c\u0942\u095b", MIDDLE, "saral_image_2", R.raw.saral_voice_2));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(3, "इ", "इमली", "saral_word_3", "ओखली", "थरमस", "इमली", RIGHT, "saral_image_3", R.raw.saral_voice_3));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(4, "ई", "ईख", "saral_word_4", "ईख", "औरत", "दवात", LEFT, "saral_image_4", R.raw.saral_voice_4));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(5, "उ", "उल्लू", "saral_word_5", "अंगूर", "उल्लू", "धनुष", MIDDLE, "saral_image_5", R.raw.saral_voice_5));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(6, "ऊ", "ऊन", "saral_word_6", "कबूतर", "नमक", "ऊन", RIGHT, "saral_image_6", R.raw.saral_voice_6));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(7, "ऋ", "ऋषि", "saral_word_7", "ऋषि", "खरगोश", "पतंग", LEFT, "saral_image_7", R.raw.saral_voice_7));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(8, "ए", "एड़ी", "saral_word_8", "गधा", "एड़ी", "फल", MIDDLE, "saral_image_8", R.raw.saral_voice_8));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(9, "ऐ", "ऐनक", "saral_word_9", "\u0918\u095c\u093e", "बकरी", "ऐनक", RIGHT, "saral_image_9", R.raw.saral_voice_9));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(10, "ओ", "ओखली", "saral_word_10", "ओखली", "चरखा", "भालू", LEFT, "saral_image_10", R.raw.saral_voice_10));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(11, "औ", "औरत", "saral_word_11", "छाता", "औरत", "मगर", MIDDLE, "saral_image_11", R.raw.saral_voice_11));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(12, "अं", "अंगूर", "saral_word_12", "\u091c\u0939\u093e\u095b", "यज्ञ", "अंगूर", RIGHT, "saral_image_12", R.raw.saral_voice_12));
        // From id 13 the entries use the madhyam drawables and the sound_medium voices, numbered
        // id minus 12, so id 45 ends at number 33.
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(13, "क", "कबूतर", "madhyam_word_1", "कबूतर", "झंडा", "रथ", LEFT, "madhyam_image_1", R.raw.sound_medium_1));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(14, "ख", "खरगोश", "madhyam_word_2", "टमाटर", "खरगोश", "वक", MIDDLE, "madhyam_image_2", R.raw.sound_medium_2));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(15, "ग", "गधा", "madhyam_word_3", "ठठेरा", "शलजम", "गधा", RIGHT, "madhyam_image_3", R.raw.sound_medium_3));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(16, "घ", "\u0918\u095c\u093e", "madhyam_word_4", "\u0918\u095c\u093e", "डमरू", "षट्कोण", LEFT, "madhyam_image_4", R.raw.sound_medium_4));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(17, "च", "चरखा", "madhyam_word_5", "ढोल", "चरखा", "सपेरा", MIDDLE, "madhyam_image_5", R.raw.sound_medium_5));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(18, "छ", "छाता", "madhyam_word_6", "\u0924\u0930\u092c\u0942\u095b", "\u0939\u0925\u094c\u0921\u093c\u093e", "छाता", RIGHT, "madhyam_image_6", R.raw.sound_medium_6));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(19, "ज", "\u091c\u0939\u093e\u095b", "madhyam_word_7", "\u091c\u0939\u093e\u095b", "थरमस", "क्षत्रिय", LEFT, "madhyam_image_7", R.raw.sound_medium_7));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(20, "झ", "झंडा", "madhyam_word_8", "दवात", "झंडा", "त्रिशूल", MIDDLE, "madhyam_image_8", R.raw.sound_medium_8));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(21, "ट", "टमाटर", "madhyam_word_9", "धनुष", "\u0932\u095c\u0915\u0940", "टमाटर", RIGHT, "madhyam_image_9", R.raw.sound_medium_9));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(22, "ठ", "ठठेरा", "madhyam_word_10", "ठठेरा", "नमक", "ज्ञानी", LEFT, "madhyam_image_10", R.raw.sound_medium_10));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(23, "ड", "डमरू", "madhyam_word_11", "पतंग", "डमरू", "अनार", MIDDLE, "madhyam_image_11", R.raw.sound_medium_11));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(24, "ढ", "ढोल", "madhyam_word_12", "फल", "आम", "ढोल", RIGHT, "madhyam_image_12", R.raw.sound_medium_12));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(25, "त", "\u0924\u0930\u092c\u0942\u095b", "madhyam_word_13", "\u0924\u0930\u092c\u0942\u095b", "बकरी", "इमली", LEFT, "madhyam_image_13", R.raw.sound_medium_13));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(26, "थ", "थरमस", "madhyam_word_14", "भालू", "थरमस", "ईख", MIDDLE, "madhyam_image_14", R.raw.sound_medium_14));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(27, "द", "दवात", "madhyam_word_15", "मगर", "उल्लू", "दवात", RIGHT, "madhyam_image_15", R.raw.sound_medium_15));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(28, "ध", "धनुष", "madhyam_word_16", "धनुष", "यज्ञ", "ऊन", LEFT, "madhyam_image_16", R.raw.sound_medium_16));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(29, "न", "नमक", "madhyam_word_17", "रथ", "नमक", "ऋषि", MIDDLE, "madhyam_image_17", R.raw.sound_medium_17));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(30, "प", "पतंग", "madhyam_word_18", "वक", "एड़ी", "पतंग", RIGHT, "madhyam_image_18", R.raw.sound_medium_18));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(31, "फ", "फल", "madhyam_word_19", "फल", "शलजम", "ऐनक", LEFT, "madhyam_image_19", R.raw.sound_medium_19));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(32, "ब", "बकरी", "madhyam_word_20", "षट्कोण", "बकरी", "ओखली", MIDDLE, "madhyam_image_20", R.raw.sound_medium_20));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(33, "भ", "भालू", "madhyam_word_21", "सपेरा", "औरत", "भालू", RIGHT, "madhyam_image_21", R.raw.sound_medium_21));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(34, "म", "मगर", "madhyam_word_22", "मगर", "\u0939\u0925\u094c\u0921\u093c\u093e", "अंगूर", LEFT, "madhyam_image_22", R.raw.sound_medium_22));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(35, "य", "यज्ञ", "madhyam_word_23", "क्षत्रिय", "यज्ञ", "कबूतर", MIDDLE, "madhyam_image_23", R.raw.sound_medium_23));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(36, "र", "रथ", "madhyam_word_24", "त्रिशूल", "खरगोश", "रथ", RIGHT, "madhyam_image_24", R.raw.sound_medium_24));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(37, "व", "वक", "madhyam_word_25", "वक", "\u0932\u095c\u0915\u0940", "गधा", LEFT, "madhyam_image_25", R.raw.sound_medium_25));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(38, "श", "शलजम", "madhyam_word_26", "ज्ञानी", "शलजम", "\u0918\u095c\u093e", MIDDLE, "madhyam_image_26", R.raw.sound_medium_26));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(39, "ष", "षट्कोण", "madhyam_word_27", "अनार", "चरखा", "षट्कोण", RIGHT, "madhyam_image_27", R.raw.sound_medium_27));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(40, "स", "सपेरा", "madhyam_word_28", "सपेरा", "आम", "छाता", LEFT, "madhyam_image_28", R.raw.sound_medium_28));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(41, "ह", "\u0939\u0925\u094c\u0921\u093c\u093e", "madhyam_word_29", "इमली", "\u0939\u0925\u094c\u0921\u093c\u093e", "\u091c\u0939\u093e\u095b", MIDDLE, "madhyam_image_29", R.raw.sound_medium_29));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(42, "क्ष", "क्षत्रिय", "madhyam_word_30", "ईख", "झंडा", "क्षत्रिय", RIGHT, "madhyam_image_30", R.raw.sound_medium_30));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(43, "त्र", "त्रिशूल", "madhyam_word_31", "त्रिशूल", "उल्लू", "टमाटर", LEFT, "madhyam_image_31", R.raw.sound_medium_31));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(44, "ल", "\u0932\u095c\u0915\u0940", "madhyam_word_32", "ऊन", "\u0932\u095c\u0915\u0940", "ठठेरा", MIDDLE, "madhyam_image_32", R.raw.sound_medium_32));
        modelKathinQuestionArrayList.add(new ModelKathinQuestion(45, "ज्ञ", "ज्ञानी", "madhyam_word_33", "ऋषि", "डमरू", "ज्ञानी", RIGHT, "madhyam_image_33", R.raw.sound_medium_33));
        return modelKathinQuestionArrayList;
    }

    /**
     * Hides the panel and Next so a new question starts without the last answer, then draws an
     * index from 0 to size minus 1 (0 to 44 here). The word texts and the answer fields all come
     * from one entry, so the tag always matches the slot that shows the right word.
     */
    private void mainGameLogic() {
        mainAnswerLayout.setVisibility(View.GONE);
        mainNextButton.setVisibility(View.GONE);
        Random random = new Random();
        int index = random.nextInt(modelKathinQuestionArrayList.size());
        ModelKathinQuestion modelKathinQuestion = modelKathinQuestionArrayList.get(index);
        mainQuestionImage.setImageResource(getResources().getIdentifier(modelKathinQuestion.getMainQuestionImage(), "drawable", ActivityKathin.this.getPackageName()));
        mainLeftText.setText(modelKathinQuestion.getMainLongTextLeft());
        mainMiddleText.setText(modelKathinQuestion.getMainLongTextMiddle());
        mainRightText.setText(modelKathinQuestion.getMainLongTextRight());
        mainShortAnswerText.setText(modelKathinQuestion.getMainShortText());
        mainLargeAnswerText.setText(modelKathinQuestion.getMainLongText());
        // These three fields are the question state that onDrag and runInRightAnswer use until the
        // next draw.
        rightAnswer = modelKathinQuestion.getMainAnswer();
        mainAnswerImageString = modelKathinQuestion.getMainAnswerImage();
        mainRightAnswerVoice = modelKathinQuestion.getMainAnswerVoice();
    }

    /**
     * Shows the answer panel with the picture drawable named by currentOption and plays the clip
     * whose raw id is voiceName. The earlier clip is released first, so the intro or a try-again
     * clip stops instead of overlapping.
     */
    private void runInRightAnswer(int voiceName, String currentOption) {
        mainAnswerLayout.setVisibility(View.VISIBLE);
        mainAnswerImage.setImageResource(getResources().getIdentifier(currentOption, "drawable", ActivityKathin.this.getPackageName()));
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(ActivityKathin.this, voiceName);
        // Next shows only when the answer voice completes.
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
        // Each case is one of the three views that onCreate gave this click listener.
        switch (v.getId()) {
            case R.id.id_kathin_home_button:
                // Home just finishes this screen; onDestroy then releases both players.
                finish();
                break;
            case R.id.id_kathin_sound_button:
                // The text is the sound state, as on the other levels: "1" music on, "0" off.
                if (mainSoundButton.getText().toString().equals("0")) {
                    mainSoundButton.setText("1");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_small_button_sound);
                    // MediaPlayer.create returns null when it cannot build a player, hence the
                    // guard.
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
            case R.id.id_kathin_next_button:
                // The card is made visible before the new question is drawn, in case a drag left
                // it hidden.
                mainQuestionImage.setVisibility(View.VISIBLE);
                mainGameLogic();
                break;
        }
    }

    /**
     * Stops and releases whatever clip is playing, a word voice still running included, then shows
     * the try-again dialog with its own clip. The panel and the stored question stay as they are,
     * so the child can drop again on the same question.
     */
    private void dialogOnWrongAnswer() {

        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }

        final Dialog dialog = new Dialog(this);
        // No title bar and a transparent window background leave only the dialog layout's own
        // drawing visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wrong_answer_dialog);
        // Cancelable, so the back key also closes the dialog besides its own button.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mp_object = MediaPlayer.create(ActivityKathin.this, R.raw.sound_try_again);
        mp_object.start();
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
        // Runs after onCreate and after every restart; the button text, "1" or "0", decides
        // whether the music resumes, so a mute chosen before leaving stays in force.
        super.onStart();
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
        // The music is paused on every pause, whatever the button says.
        super.onPause();
        mp_background.pause();
        if (mp_object != null) {
            // isPlaying is read before pausing, so a clip that has already finished gives false
            // and is not replayed on resume.
            objectPaused = mp_object.isPlaying();
            mp_object.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A clip that onPause cut off plays on, so its completion still comes.
        if (objectPaused) {
            // Cleared first, so a later resume without a new pause does not restart the clip
            // again.
            objectPaused = false;
            mp_object.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause has already paused the music; on return, onStart decides whether it plays.
        if (mp_background != null)
            mp_background.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and releasing frees both players' native resources when the screen goes away.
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
        // The local state is the card view that onTouch passed to startDrag, so every drag event
        // carries the view to hide or show.
        View view = (View) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // The card is shown again on any drop, before the answer is checked.
                view.setVisibility(View.VISIBLE);
                // The id of the receiving view picks the slot. For example, with rightAnswer set
                // to the middle tag, a drop on the left word gives the dialog and a drop on the
                // middle word runs runInRightAnswer with the stored voice and picture.
                if (v.getId() == R.id.id_kathin_left_text) {
                    if (rightAnswer.equals(LEFT))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);
                    else
                        dialogOnWrongAnswer();
                } else if (v.getId() == R.id.id_kathin_right_text) {
                    if (rightAnswer.equals(RIGHT))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);
                    else
                        dialogOnWrongAnswer();
                } else if (v.getId() == R.id.id_kathin_middle_text) {
                    if (rightAnswer.equals(MIDDLE))
                        runInRightAnswer(mainRightAnswerVoice, mainAnswerImageString);
                    else
                        dialogOnWrongAnswer();
                } else if (v.getId() == R.id.id_main_kathin_layout) {
                    // A drop on the background is no answer: it only brings the card back.
                    view.setVisibility(View.VISIBLE);
                }
                break;
            // The drag start reaches each of the four registered views, and each one sets the same
            // card invisible.
            case DragEvent.ACTION_DRAG_STARTED:
                // Hide the dragged word card while only its shadow moves
                view.setVisibility(View.INVISIBLE);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // A drag released outside the window or cancelled brings no drop.
                view.setVisibility(View.VISIBLE);
                break;
        }
        // True for every action keeps each registered view receiving the later drag events.
        return true;
    }

    /**
     * Any press on the card starts a drag at once, with no movement threshold. The card itself
     * goes as local state and no clip data is attached, so onDrag needs nothing but the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(null, shadowBuilder, v, 0);
            // Returning true consumes the down event; every other action is left to the view.
            return true;
        } else {
            return false;
        }
    }
}
