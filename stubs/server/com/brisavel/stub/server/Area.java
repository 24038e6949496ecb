// Server stand-in for the app's backend: one area's endpoints (one class per area, listed in Areas).
package com.brisavel.stub.server;

public interface Area {
    void register(StubServer.Routes routes);
}
