/*
 * Stand-in for com.microsoft.cognitiveservices.speech.util.EventHandler of the Speech SDK (see
 * SpeechRecognizer): a listener of recognizer events.
 */
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
