/*
 * Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionResult of the Speech SDK
 * (see SpeechRecognizer): a recognized text and why it came.
 */
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionResult {
    private final ResultReason mReason;
    private final String mText;

    SpeechRecognitionResult(ResultReason reason, String text) {
        mReason = reason;
        mText = text;
    }

    public ResultReason getReason() {
        return mReason;
    }

    public String getText() {
        return mText;
    }
}
