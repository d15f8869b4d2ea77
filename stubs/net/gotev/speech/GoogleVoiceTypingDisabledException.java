/*
 * Stand-in for net.gotev.speech.GoogleVoiceTypingDisabledException (gotev Android Speech), which no registry
 * here serves: thrown when Google voice typing is switched off.
 */
package net.gotev.speech;

public class GoogleVoiceTypingDisabledException extends Exception {
    public GoogleVoiceTypingDisabledException() {
        super("Google voice typing must be enabled");
    }
}
