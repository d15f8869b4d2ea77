package model;

/**
 * A wallet, with the path of its logo on the payment host.
 */
public class WalletOption {
    public String name;
    public String logoPath;
}
