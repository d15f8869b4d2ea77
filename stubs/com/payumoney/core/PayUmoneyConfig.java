/*
 * Stand-in for com.payumoney.core.PayUmoneyConfig (PayUmoney SDK), a payment host no registry here serves:
 * the look of the payment screen, kept in memory.
 */
package com.payumoney.core;

public class PayUmoneyConfig {
    private static PayUmoneyConfig instance;
    private String payUmoneyActivityTitle;
    private String doneButtonText;
    private boolean exitConfirmationDisabled;

    private PayUmoneyConfig() {
    }

    public static synchronized PayUmoneyConfig getInstance() {
        if (instance == null) {
            instance = new PayUmoneyConfig();
        }
        return instance;
    }

    public void setPayUmoneyActivityTitle(String title) {
        payUmoneyActivityTitle = title;
    }

    public String getPayUmoneyActivityTitle() {
        return payUmoneyActivityTitle;
    }

    public void setDoneButtonText(String text) {
        doneButtonText = text;
    }

    public void disableExitConfirmation(boolean disable) {
        exitConfirmationDisabled = disable;
    }
}
