// Stand-in for the Google Mobile Ads full-screen content callback: closed a(), impression c(), shown e().
package I1;

public abstract class t_2 {
    public void a() {
    }

    public void c() {
    }

    public void e() {
    }
}
