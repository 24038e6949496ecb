// Server stand-in for the app's backend: one endpoint. Returns a JSON-able object (JSONObject, List, bean),
// a String (sent as is) or byte[]; null answers 500.
package com.brisavel.stub.server;

public interface Route {
    Object handle(Request req) throws Exception;
}
