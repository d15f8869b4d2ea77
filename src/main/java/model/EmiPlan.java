package model;

/**
 * One EMI plan: its name, yearly interest rate in percent, monthly instalment and total cost.
 */
public class EmiPlan {
    public String name;
    public double rate;
    public double instalment;
    public double totalCost;
}
