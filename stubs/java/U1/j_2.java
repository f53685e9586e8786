// Stand-in for the Google Mobile Ads mediation listener interface.
package U1;

public interface j_2 {
}
