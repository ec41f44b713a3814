// Stand-in for Firebase's instance id result (minified): a() is the token.
package e.m.c.d;

public class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
