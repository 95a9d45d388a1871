// Stand-in for an account on the maker's servers: its number, password, profile, bound mobile and
// accounts, the messages kept for it while it is offline, and who is logged in to it.
package engine.stub;

import java.util.ArrayList;
import java.util.List;

final class Account {
    /** An account or mobile bound to this account (type 1 = account, 2 = mobile). */
    static final class Binding {
        final int type;
        String value;

        Binding(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    final String number;
    String password;
    String nick = "";
    String signature = "";
    String region = "";
    String email = "";
    /** The mobile bound with MobileBind or AccountBind (type 2), null when none. */
    String mobile;
    final List<Binding> bindings = new ArrayList<Binding>();
    /** Text messages that arrived while nobody was logged in. */
    final List<Message> offline = new ArrayList<Message>();
    /** Paid (not in free mode); only a test sets it (World.setPaid). */
    boolean paid;
    /** The client logged in to this account now, null when offline. */
    Endpoint online;

    Account(String number, String password) {
        this.number = number;
        this.password = password;
    }

    /** The bindings as the server lists them: the bound accounts, then the mobile if not listed. */
    List<Binding> listed() {
        List<Binding> list = new ArrayList<Binding>(bindings);
        if (mobile != null && find(2, mobile) == null)
            list.add(new Binding(2, mobile));
        return list;
    }

    Binding find(int type, String value) {
        for (Binding b : bindings)
            if (b.type == type && World.sameNumber(b.value, value))
                return b;
        return null;
    }
}
