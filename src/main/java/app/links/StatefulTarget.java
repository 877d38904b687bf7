/*
 * Adds nothing to HasState, so implementing it only requires HasState's members.
 */
package app.links;

public interface StatefulTarget extends HasState {
}
