/*
 * Stand-in for the colour library's scratch array: one double[] a thread.
 */
package r;

public final class a_2
{
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();
}
