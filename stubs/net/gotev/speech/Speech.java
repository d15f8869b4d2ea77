/*
 * Stand-in for net.gotev.speech.Speech (gotev Android Speech), which no registry here serves. Speech
 * recognition is a device service this machine lacks, so listening always fails with
 * SpeechRecognitionNotAvailable, as the library does on a device without a recogniser.
 */
package net.gotev.speech;

import android.content.Context;

import net.gotev.speech.ui.SpeechProgressView;

public class Speech {
    private static Speech instance;
    private final Context context;
    private final String callingPackage;

    private Speech(Context context, String callingPackage) {
        this.context = context;
        this.callingPackage = callingPackage;
    }

    public static synchronized Speech init(Context context, String callingPackage) {
        if (instance == null) {
            instance = new Speech(context, callingPackage);
        }
        return instance;
    }

    public static synchronized Speech getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Speech recognition has not been initialized! call init method first!");
        }
        return instance;
    }

    public void startListening(SpeechProgressView progressView, SpeechDelegate delegate)
            throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException {
        throw new SpeechRecognitionNotAvailable();
    }

    public void shutdown() {
        // nothing is listening
    }
}
