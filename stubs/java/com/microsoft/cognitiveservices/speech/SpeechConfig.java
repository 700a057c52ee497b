/*
 * Stand-in for com.microsoft.cognitiveservices.speech.SpeechConfig of the Speech SDK: the served
 * SDK (com.microsoft.cognitiveservices.speech:client-sdk) loads Android native code that the JVM
 * can't load. Holds what the app sets; the stand-in recognizer does not use it.
 */
package com.microsoft.cognitiveservices.speech;

public final class SpeechConfig {
    private final String mSubscriptionKey;
    private final String mRegion;
    private String mSpeechRecognitionLanguage;

    private SpeechConfig(String subscriptionKey, String region) {
        mSubscriptionKey = subscriptionKey;
        mRegion = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechRecognitionLanguage(String language) {
        mSpeechRecognitionLanguage = language;
    }
}
