/*
 * Stand-in for com.microsoft.cognitiveservices.speech.SpeechRecognizer of the Speech SDK: the
 * served SDK (com.microsoft.cognitiveservices.speech:client-sdk) loads Android native code that
 * the JVM can't load, and there is no microphone or speech service here. So what is said comes
 * from a test's (or the start's) own call of hear(...): while a one-shot recognition runs, each
 * text but the last arrives as a recognizing event (interim text) and the last one as the
 * recognition's result; hear() with no text ends it with no match.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

public final class SpeechRecognizer implements AutoCloseable {
    /** Recognizers whose one-shot recognition runs. */
    private static final List<SpeechRecognizer> sListening = new CopyOnWriteArrayList<>();

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    private final CompletableFuture<SpeechRecognitionResult> mResult = new CompletableFuture<>();

    public SpeechRecognizer(SpeechConfig config) {
    }

    public Future<SpeechRecognitionResult> recognizeOnceAsync() {
        sListening.add(this);
        return mResult;
    }

    @Override
    public void close() {
        sListening.remove(this);
    }

    /** The speaker: feeds the running recognitions as described at the top. */
    public static void hear(String... texts) {
        for (SpeechRecognizer recognizer : sListening) {
            sListening.remove(recognizer);
            for (int i = 0; i < texts.length - 1; i++) {
                recognizer.recognizing.fireEvent(recognizer, new SpeechRecognitionEventArgs(
                        new SpeechRecognitionResult(ResultReason.RecognizingSpeech, texts[i])));
            }
            recognizer.mResult.complete(texts.length > 0
                    ? new SpeechRecognitionResult(ResultReason.RecognizedSpeech, texts[texts.length - 1])
                    : new SpeechRecognitionResult(ResultReason.NoMatch, ""));
        }
    }
}
