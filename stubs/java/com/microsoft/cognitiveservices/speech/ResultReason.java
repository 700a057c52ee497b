/*
 * Stand-in for com.microsoft.cognitiveservices.speech.ResultReason of the Speech SDK (see
 * SpeechRecognizer): why a recognition result came.
 */
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    /** An interim result: the text heard so far. */
    RecognizingSpeech,
    /** The final result: the text heard. */
    RecognizedSpeech,
    /** Speech was heard but nothing recognized. */
    NoMatch,
    /** The recognition was canceled or failed. */
    Canceled
}
