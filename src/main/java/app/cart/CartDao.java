package app.cart;

/**
 * Declares no methods. Callers cast cartDao() to CartDaoImpl to reach its members.
 */
public interface CartDao {
}
