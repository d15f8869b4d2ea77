package app.cart;

/**
 * Declares no methods. Callers cast customItemDao() to CustomItemDaoImpl to reach its members.
 */
public interface CustomItemDao {
}
