// Stand-in for the Google Mobile Ads load callback: b() on failure, d() with the loaded ad.
package T1;

public abstract class b_2 {
    public abstract void b(I1.k_2 error);

    public abstract void d(Object ad);
}
