/*
 * Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs of the Speech SDK
 * (see SpeechRecognizer): what a recognizing event carries.
 */
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionEventArgs {
    private final SpeechRecognitionResult mResult;

    SpeechRecognitionEventArgs(SpeechRecognitionResult result) {
        mResult = result;
    }

    public final SpeechRecognitionResult getResult() {
        return mResult;
    }
}
