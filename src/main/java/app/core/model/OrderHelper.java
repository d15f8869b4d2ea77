package app.core.model;

/**
 * Order helper of the orders screen (holds nothing).
 */
public class OrderHelper {

}
