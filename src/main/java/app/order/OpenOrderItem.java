/*
 * Holds one open order's values in public fields that callers fill and read directly, with plain
 * getters for some of them and no checks or conversions.
 */
package app.order;

/**
 * An open order of the orders list.
 */
public class OpenOrderItem {
    /**
     * No field has an initializer, so until assigned the strings are null, the ints are 0 and
     * hideActions is false.
     */
    public int id;
    public String orderId;
    /**
     * amount is kept as text and is returned unparsed by getAmount.
     */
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

    /**
     * Each getter returns its field unchanged. Fields without a getter, such as status or uid,
     * must be read directly.
     */
    public String getAmount() {
        return amount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTrackStatus() {
        return trackStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

}
