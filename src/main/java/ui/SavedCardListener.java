/*
 * Saved-card row callbacks: delete, select, CVV edits and the default-card flag.
 */
package ui;

import model.SavedCard;

public interface SavedCardListener {
    void deleteCard(SavedCard card, int position);

    void selectCard(SavedCard card, int position);

    void updateCVV(SavedCard card, int position);

    void updateDefaultCardSelectionFlag(boolean isDefault);
}
