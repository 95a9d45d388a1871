// Stand-in for a monitoring session: one client watching another client's camera.
package engine.stub;

final class Watch {
    final Endpoint watcher;
    final Endpoint watched;
    final int camera;

    Watch(Endpoint watcher, Endpoint watched, int camera) {
        this.watcher = watcher;
        this.watched = watched;
        this.camera = camera;
    }

    Endpoint other(Endpoint e) {
        return e == watcher ? watched : watcher;
    }
}
