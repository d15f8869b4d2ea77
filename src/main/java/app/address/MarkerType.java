/*
 * Empty interface with no members, so implementing it adds only a type.
 */
package app.address;

public interface MarkerType {

}
