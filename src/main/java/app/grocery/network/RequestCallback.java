/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package app.grocery.network;

public interface RequestCallback {
}
