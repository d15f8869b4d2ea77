package ui;

import model.UpiOption;

/**
 * Callback when a UPI app or handle is picked, with its position.
 */
public interface UpiOptionListener {
    void selectUPIOption(UpiOption option, int position);
}
