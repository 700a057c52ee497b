/*
 * Stand-in for com.microsoft.cognitiveservices.speech.util.EventHandlerImpl of the Speech SDK (see
 * SpeechRecognizer): the listeners of one recognizer event.
 */
package com.microsoft.cognitiveservices.speech.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventHandlerImpl<T> {
    private final List<EventHandler<T>> mListeners = new CopyOnWriteArrayList<>();

    public void addEventListener(EventHandler<T> listener) {
        mListeners.add(listener);
    }

    public void fireEvent(Object sender, T e) {
        for (EventHandler<T> listener : mListeners) {
            listener.onEvent(sender, e);
        }
    }
}
