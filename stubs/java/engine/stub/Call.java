// Stand-in for a call set up by the maker's servers between two clients.
package engine.stub;

final class Call {
    final Endpoint caller;
    final Endpoint callee;
    final boolean audioOnly;
    boolean answered;

    Call(Endpoint caller, Endpoint callee, boolean audioOnly) {
        this.caller = caller;
        this.callee = callee;
        this.audioOnly = audioOnly;
    }

    Endpoint other(Endpoint e) {
        return e == caller ? callee : caller;
    }
}
