package model;

/**
 * A bank offering EMI, with the path of its logo on the checkout host.
 */
public class EmiBank {
    public String name;
    public String logoPath;
}
