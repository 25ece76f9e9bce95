/*
 * Declares nine single-letter methods: one takes renderer and selection arrays, two take an amount
 * with a float rate and return a boolean, and h returns an f8.k_2.
 */
package app.player;

public interface LoadControl
{
    boolean a();
    
    long b();
    
    void c();
    
    void d(final com.google.android.exoplayer2.y_2[] targets, final d8.h_2[] selections);
    
    boolean e(final long amount, final float rate);
    
    void f();
    
    boolean g(final long amount, final float rate, final boolean flag, final long target);
    
    f8.k_2 h();
    
    void i();
}
