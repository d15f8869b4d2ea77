/*
 * Callback when a bank row is picked, with its position.
 */
package listener;

import model.BankItem;

public interface DebitAtmListener {
    void selectDebitAtmOption(BankItem bank, int position);
}
