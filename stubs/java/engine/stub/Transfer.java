// Stand-in for a file transfer relayed by the maker's servers from one client to another.
package engine.stub;

final class Transfer {
    final Endpoint from;
    final Endpoint to;
    final String name;
    final byte[] data;
    boolean accepted;
    /** Where the receiving app asked the file to be written (FileAgree). */
    String path;

    Transfer(Endpoint from, Endpoint to, String name, byte[] data) {
        this.from = from;
        this.to = to;
        this.name = name;
        this.data = data;
    }

    Endpoint other(Endpoint e) {
        return e == from ? to : from;
    }
}
