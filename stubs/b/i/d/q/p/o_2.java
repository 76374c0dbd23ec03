// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (b.i.d.q.p.o_2 in the first commit; this
// app's Firebase project cannot be had here): one value; its source (2 activated, 1 default, 0 none) is
// not read here.
package b.i.d.q.p;

public class o_2 {

    private final String value;

    public o_2(String value, int source) {
        this.value = value;
    }

    /** asString. */
    public String a() {
        return value;
    }
}
