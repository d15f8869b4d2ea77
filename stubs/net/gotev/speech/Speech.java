/*
 * Stand-in for net.gotev.speech.Speech (gotev Android Speech), which no registry here serves. Speech
 * recognition is a device service this machine lacks: listening hears what was handed to say(...)
 * (a test playing the person speaking) and delivers it as the library does; with nothing to hear it
 * fails with SpeechRecognitionNotAvailable, as the library does on a device without a recogniser.
 */
package net.gotev.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.gotev.speech.ui.SpeechProgressView;

public class Speech {
    private static Speech instance;
    private static final java.util.ArrayDeque<String> SAID = new java.util.ArrayDeque<>();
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
        String words;
        synchronized (SAID) {
            words = SAID.poll();
        }
        if (words == null) {
            throw new SpeechRecognitionNotAvailable();
        }
        delegate.onStartOfSpeech();
        new Handler(Looper.getMainLooper()).post(() -> delegate.onSpeechResult(words));
    }

    /** The next words the person says into the microphone. */
    public static void say(String words) {
        synchronized (SAID) {
            SAID.add(words);
        }
    }

    public void shutdown() {
        // nothing is listening
    }
}
