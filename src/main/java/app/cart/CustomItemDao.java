package app.cart;

/**
 * Declares no methods. Callers cast customItemDao() to ItemSelectionDaoImpl to reach its members.
 */
public interface CustomItemDao {
}
