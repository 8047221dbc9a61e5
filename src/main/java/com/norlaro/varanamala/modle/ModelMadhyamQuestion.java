/*
 * Holds the data for one question in the Madhyam level: an id, the question text, three option
 * images (left, middle and right), the name of the right answer, an int voice value, and a short
 * and a long name. The constructor sets every field, and each field has its own getter and setter
 * with no checks.
 */
package com.norlaro.varanamala.modle;

public class ModelMadhyamQuestion {
    private int idMadhyam;
    private String questionMadhyam;
    private String optionLeftImage;
    private String optionMiddleImage;
    private String optionRightImage;
    /**
     * The answer is a separate String; nothing here links it to any of the three option images.
     */
    private String mainAnswerName;
    /**
     * An int, unlike the name fields around it.
     */
    private int voiceName;
    private String shotName;
    private String longName;

    /**
     * The arguments follow field order; seven of them are Strings, so a swapped pair, such as two
     * option images, compiles without complaint and silently changes which image sits in which
     * slot.
     */
    public ModelMadhyamQuestion(int idMadhyam, String questionMadhyam, String optionLeftImage,
                                String optionMiddleImage, String optionRightImage,
                                String mainAnswerName, int voiceName, String shotName, String longName) {
        this.idMadhyam = idMadhyam;
        this.questionMadhyam = questionMadhyam;
        this.optionLeftImage = optionLeftImage;
        this.optionMiddleImage = optionMiddleImage;
        this.optionRightImage = optionRightImage;
        this.mainAnswerName = mainAnswerName;
        this.voiceName = voiceName;
        this.shotName = shotName;
        this.longName = longName;
    }

    public int getIdMadhyam() {
        return idMadhyam;
    }

    public void setIdMadhyam(int idMadhyam) {
        this.idMadhyam = idMadhyam;
    }

    public String getQuestionMadhyam() {
        return questionMadhyam;
    }

    public void setQuestionMadhyam(String questionMadhyam) {
        this.questionMadhyam = questionMadhyam;
    }

    public String getOptionLeftImage() {
        return optionLeftImage;
    }

    public void setOptionLeftImage(String optionLeftImage) {
        this.optionLeftImage = optionLeftImage;
    }

    public String getOptionMiddleImage() {
        return optionMiddleImage;
    }

    public void setOptionMiddleImage(String optionMiddleImage) {
        this.optionMiddleImage = optionMiddleImage;
    }

    public String getOptionRightImage() {
        return optionRightImage;
    }

    public void setOptionRightImage(String optionRightImage) {
        this.optionRightImage = optionRightImage;
    }

    public String getMainAnswerName() {
        return mainAnswerName;
    }

    public void setMainAnswerName(String mainAnswerName) {
        this.mainAnswerName = mainAnswerName;
    }

    public int getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(int voiceName) {
        this.voiceName = voiceName;
    }

    public String getShotName() {
        return shotName;
    }

    public void setShotName(String shotName) {
        this.shotName = shotName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }
}
