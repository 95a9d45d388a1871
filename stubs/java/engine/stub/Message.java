// Stand-in for a text message carried by the maker's message servers.
package engine.stub;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Message {
    final String from;
    final String body;
    /** When the server took it, as the engine reports it: "yyyy-MM-dd HH:mm:ss". */
    final String time;

    Message(String from, String body) {
        this.from = from;
        this.body = body;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
