/*
 * Declares an empty interface with no methods or constants.
 */
package app.subscription.snap;

public interface SnapCallback {
}
