/*
 * An empty interface in the home package that declares no methods.
 */
package app.home;

public interface HomeCallbacks {
}
