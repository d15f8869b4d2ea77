package app.model;

/**
 * A delivered (past) order of the orders list.
 */
public class OrderItem {
    public int id;
    public String orderId;
    public String amount;
    public String serviceName;
    public String serviceId;
    public String categoryId;
    public String categoryName;
    public String imageUrl;
    public String status;
    public String trackStatus;
    public String orderStatusString;
    public String paymentMode;
    public String paymentStatus;
    public String transactionId;
    public String customItem;
    public int ratingStatus;
    public String ratingUserStatus;
    public String createdAt;
    public String uid;
    public String deliveryPersonId;
    public String vehicleModel;
    public int cancellationRequested;
    public String city;
    public boolean hideActions;

}
