/*
 * Declares another empty interface, with no members to implement.
 */
package app.marker;

public interface PresenterHolder {
}
