// Stand-in for the graph library (not the real one): the data acceptor base.
package dalrarel.d.e;

public class qb {
	/** Takes a double value for o; does nothing here. */
	public void b(Object o, double value) {
	}

	/** Takes a value for o; does nothing here. */
	public void b(Object o, Object value) {
	}
}
