/*
 * Holds the fields of one scoring result: an audio URL, three measures kept as strings, a session
 * id, an int suggested score and an array of words. It has no logic; each getter and setter reads
 * or writes one field, and nothing here converts the string measures to numbers.
 */
package com.evvivex.tv.entity;

public class SuggestedScoreBean {

    private String audioUrl;
    /**
     * Accuracy, fluency and completion are strings, so a caller must parse them before any
     * arithmetic.
     */
    private String pronAccuracy;
    private String pronFluency;
    private String pronCompletion;
    private String sessionId;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int suggestedScore;
    /**
     * The setter stores the array reference and the getter returns it directly, so changes made
     * through either show up in this object.
     */
    private String[] words;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPronAccuracy() {
        return pronAccuracy;
    }

    public void setPronAccuracy(String pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public String getPronCompletion() {
        return pronCompletion;
    }

    public void setPronCompletion(String pronCompletion) {
        this.pronCompletion = pronCompletion;
    }

    public String getPronFluency() {
        return pronFluency;
    }

    public void setPronFluency(String pronFluency) {
        this.pronFluency = pronFluency;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSuggestedScore() {
        return suggestedScore;
    }

    public void setSuggestedScore(int suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    public String[] getWords() {
        return words;
    }

    public void setWords(String[] words) {
        this.words = words;
    }
}
