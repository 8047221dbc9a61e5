/*
 * Holds the data for one question in the Kathin level: an id, short and long texts, the long text
 * split into left, middle and right parts, a question image, an answer, an answer image and an int
 * voice value. Like the other two question models, it is a plain holder: the constructor sets
 * every field, the getters and setters read and replace them one at a time, and nothing is
 * checked.
 */
package com.norlaro.varanamala.modle;

public class ModelKathinQuestion {

    private int idKathin;
    private String mainShortText;
    private String mainLongText;
    private String mainQuestionImage;
    private String mainLongTextLeft;
    private String mainLongTextMiddle;
    private String mainLongTextRight;
    private String mainAnswer;
    /**
     * The images are kept as Strings, not as resolved references; whoever reads them turns them
     * into pictures.
     */
    private String mainAnswerImage;

    /**
     * This is the only non-id int field: the voice value is kept as a number, not as a String.
     */
    private int mainAnswerVoice;

    /**
     * The arguments follow the order in which the fields are declared. Eight of them are Strings,
     * so swapping two of them, such as the left and right text parts, still compiles but stores
     * the wrong data.
     */
    public ModelKathinQuestion(int idKathin, String mainShortText, String mainLongText, String mainQuestionImage, String mainLongTextLeft, String mainLongTextMiddle, String mainLongTextRight, String mainAnswer, String mainAnswerImage, int mainAnswerVoice) {
        this.idKathin = idKathin;
        this.mainShortText = mainShortText;
        this.mainLongText = mainLongText;
        this.mainQuestionImage = mainQuestionImage;
        this.mainLongTextLeft = mainLongTextLeft;
        this.mainLongTextMiddle = mainLongTextMiddle;
        this.mainLongTextRight = mainLongTextRight;
        this.mainAnswer = mainAnswer;
        this.mainAnswerImage = mainAnswerImage;
        this.mainAnswerVoice = mainAnswerVoice;
    }

    public int getIdKathin() {
        return idKathin;
    }

    public void setIdKathin(int idKathin) {
        this.idKathin = idKathin;
    }

    public String getMainShortText() {
        return mainShortText;
    }

    public void setMainShortText(String mainShortText) {
        this.mainShortText = mainShortText;
    }

    public String getMainLongText() {
        return mainLongText;
    }

    public void setMainLongText(String mainLongText) {
        this.mainLongText = mainLongText;
    }

    public String getMainLongTextLeft() {
        return mainLongTextLeft;
    }

    public void setMainLongTextLeft(String mainLongTextLeft) {
        this.mainLongTextLeft = mainLongTextLeft;
    }

    public String getMainLongTextMiddle() {
        return mainLongTextMiddle;
    }

    public void setMainLongTextMiddle(String mainLongTextMiddle) {
        this.mainLongTextMiddle = mainLongTextMiddle;
    }

    public String getMainLongTextRight() {
        return mainLongTextRight;
    }

    public String getMainQuestionImage() {
        return mainQuestionImage;
    }

    public void setMainQuestionImage(String mainQuestionImage) {
        this.mainQuestionImage = mainQuestionImage;
    }

    public void setMainLongTextRight(String mainLongTextRight) {
        this.mainLongTextRight = mainLongTextRight;
    }

    public String getMainAnswer() {
        return mainAnswer;
    }

    public void setMainAnswer(String mainAnswer) {
        this.mainAnswer = mainAnswer;
    }

    public String getMainAnswerImage() {
        return mainAnswerImage;
    }

    public int getMainAnswerVoice() {
        return mainAnswerVoice;
    }

    public void setMainAnswerVoice(int mainAnswerVoice) {
        this.mainAnswerVoice = mainAnswerVoice;
    }

    public void setMainAnswerImage(String mainAnswerImage) {
        this.mainAnswerImage = mainAnswerImage;
    }
}
