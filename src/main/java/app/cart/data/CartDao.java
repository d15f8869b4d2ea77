package app.cart.data;

/**
 * Data access type for the FoodCart table, implemented by {@link RoomCartDao}.
 */
public interface CartDao {
}
