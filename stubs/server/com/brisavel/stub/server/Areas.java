// Server stand-in for the app's backend: the registry of areas; each area class is made anew at every start.
package com.brisavel.stub.server;

import java.util.List;

final class Areas {
    private Areas() {
    }

    static List<Area> all(State s) {
        return List.of(
                new AccountRoutes(s),
                new ShopRoutes(s),
                new HomeRoutes(s),
                new ExamRoutes(s),
                new LiveRoutes(s),
                new CourseRoutes(s),
                new ProfileRoutes(s),
                new PayRoutes(s),
                new MessageRoutes(s)
        );
    }
}
