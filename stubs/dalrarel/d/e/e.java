// Stand-in for the graph library (not the real one): the data provider base.
package dalrarel.d.e;

import dalrarel.d.b.l;

public abstract class e implements l {
	/** True only where e(o) is Boolean.TRUE. */
	public boolean c(Object o) {
		return Boolean.TRUE.equals(e(o));
	}
}
