// Stand-in for a room on the maker's conference servers: a video conference (also used for
// multicast) or an audio meeting, with its chair, password, members and who may speak.
package engine.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Room {
    final boolean audioMeeting;
    final Endpoint chair;
    final String title;
    final String password;
    final String subject;
    final String address;
    final int capacity;
    final String created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    /** The members other than the chair, in order of joining. */
    final List<Endpoint> members = new ArrayList<Endpoint>();
    Endpoint speaker;
    Endpoint invited;
    boolean forbidden;
    final Set<Endpoint> muted = new HashSet<Endpoint>();

    Room(boolean audioMeeting, Endpoint chair, String title, String password, String subject,
            String address, int capacity) {
        this.audioMeeting = audioMeeting;
        this.chair = chair;
        this.title = title;
        this.password = password;
        this.subject = subject;
        this.address = address;
        this.capacity = capacity;
    }

    /** Chair and members. */
    List<Endpoint> all() {
        List<Endpoint> list = new ArrayList<Endpoint>();
        list.add(chair);
        list.addAll(members);
        return list;
    }

    List<Endpoint> others(Endpoint e) {
        List<Endpoint> list = all();
        list.remove(e);
        return list;
    }

    Endpoint member(String id) {
        for (Endpoint m : members)
            if (m.account != null && World.sameNumber(m.account.number, id))
                return m;
        return null;
    }

    /** What the server reports about the room: chair's number, title, password, subject, address. */
    String[] info() {
        return new String[] { chair.number(), title, password, subject, address };
    }
}
