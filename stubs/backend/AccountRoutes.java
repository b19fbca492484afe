/*
 * Part of the backend stand-in (see BackendServer): endpoints of one part of the app.
 */
package backend;

class AccountRoutes {

    static void register(final BackendServer s) {
    }
}
