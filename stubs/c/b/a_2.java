// Stand-in for the analytics client that QuotesApp creates as c.b.a_2. It is known only by that
// obfuscated name (its library could not be told), so this holds just what QuotesApp calls: the
// constructor and f(String), which keeps the value it is given.
package c.b;

public class a_2 {

    private String value;

    public a_2() {
    }

    public void f(String value) {
        this.value = value;
    }
}
