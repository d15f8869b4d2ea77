/*
 * Stand-in for net.gotev.speech.SpeechRecognitionNotAvailable (gotev Android Speech), which no registry here
 * serves: thrown when the device has no speech recogniser.
 */
package net.gotev.speech;

public class SpeechRecognitionNotAvailable extends Exception {
    public SpeechRecognitionNotAvailable() {
        super("Speech recognition not available");
    }
}
