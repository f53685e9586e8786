// Stand-in for the Google Mobile Ads reward listener; rewards are not tracked.
package M;

public class g {
    public g(int kind) {
    }
}
