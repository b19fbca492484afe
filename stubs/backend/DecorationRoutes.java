/*
 * Part of the backend stand-in (see BackendServer): endpoints of one part of the app.
 */
package backend;

class DecorationRoutes {

    static void register(final BackendServer s) {
    }
}
