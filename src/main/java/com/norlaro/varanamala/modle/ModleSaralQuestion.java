/*
 * Holds the data for one question in the Saral level: an id, a word image, the half and full forms
 * of the word, an int voice value, the names of a left and a right thing, and the right answer.
 * The constructor sets every field, and each field has its own getter and setter with no checks.
 */
package com.norlaro.varanamala.modle;

public class ModleSaralQuestion {

    private int saralId;
    private String wordImage;
    private String wordHalfName;
    private String wordFullName;
    private int voiceName;
    private String thingLeftName;
    private String thingRightName;
    /**
     * The right answer is a separate String; nothing in this class compares it with thingLeftName
     * or thingRightName.
     */
    private String rightAnswer;

    /**
     * The int voiceName comes between wordFullName and thingLeftName in the argument list; the
     * String arguments on either side of it are positional, so swaps between them still compile.
     */
    public ModleSaralQuestion(int saralId, String wordImage, String wordHalfName, String wordFullName, int voiceName, String thingLeftName, String thingRightName, String rightAnswer) {
        this.saralId = saralId;
        this.wordImage = wordImage;
        this.wordHalfName = wordHalfName;
        this.wordFullName = wordFullName;
        this.voiceName = voiceName;
        this.thingLeftName = thingLeftName;
        this.thingRightName = thingRightName;
        this.rightAnswer = rightAnswer;
    }

    public int getSaralId() {
        return saralId;
    }

    public void setSaralId(int saralId) {
        this.saralId = saralId;
    }

    public String getWordImage() {
        return wordImage;
    }

    public void setWordImage(String wordImage) {
        this.wordImage = wordImage;
    }

    public String getWordHalfName() {
        return wordHalfName;
    }

    public void setWordHalfName(String wordHalfName) {
        this.wordHalfName = wordHalfName;
    }

    public String getWordFullName() {
        return wordFullName;
    }

    public void setWordFullName(String wordFullName) {
        this.wordFullName = wordFullName;
    }

    public int getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(int voiceName) {
        this.voiceName = voiceName;
    }

    public String getThingLeftName() {
        return thingLeftName;
    }

    public void setThingLeftName(String thingLeftName) {
        this.thingLeftName = thingLeftName;
    }

    public String getThingRightName() {
        return thingRightName;
    }

    public void setThingRightName(String thingRightName) {
        this.thingRightName = thingRightName;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }
}
