/*
 * Stand-in for net.gotev.speech.SpeechDelegate (gotev Android Speech), which no registry here serves.
 */
package net.gotev.speech;

import java.util.List;

public interface SpeechDelegate {
    void onStartOfSpeech();

    void onSpeechRmsChanged(float value);

    void onSpeechPartialResults(List<String> results);

    void onSpeechResult(String result);
}
