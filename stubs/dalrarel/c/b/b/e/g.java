// Stand-in for the graph library (not the real one): an element provider.
package dalrarel.c.b.b.e;

import java.util.Iterator;

public interface g {
	/** The nodes. */
	Iterator g();

	/** The edges. */
	Iterator f();
}
