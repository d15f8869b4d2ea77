package model;

/**
 * A bank offered for debit-card ATM-PIN payment or chosen in the bank spinner.
 */
public class BankItem {
    public String code;
    public String name;
}
