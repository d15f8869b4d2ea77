package app.cart;

/**
 * Declares no methods. Callers cast cartItemDao() to CartDaoImpl to reach its members.
 */
public interface CartDao {
}
