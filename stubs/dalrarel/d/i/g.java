// Stand-in for the graph library (not the real one): an IO handler.
package dalrarel.d.i;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dalrarel.d.h.m;

public abstract class g {
	/** New member: reads the stream into the graph. */
	public abstract void a(m graph, InputStream in) throws IOException;

	/** New member: writes the graph to the stream. */
	public abstract void a(m graph, OutputStream out) throws IOException;
}
