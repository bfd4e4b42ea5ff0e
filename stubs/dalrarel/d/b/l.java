// Stand-in for the graph library (not the real one): a data provider.
package dalrarel.d.b;

public interface l {
	/** The value for o. */
	Object e(Object o);

	/** The value for o as a boolean. */
	boolean c(Object o);
}
