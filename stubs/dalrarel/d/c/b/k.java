// Stand-in for the graph library (not the real one): the IO module base that the host starts.
package dalrarel.d.c.b;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dalrarel.d.f.pd;
import dalrarel.d.h.m;
import dalrarel.d.i.g;

public abstract class k {
	private final String name;
	private byte mode;
	private g handler;
	private pd options;

	public k(String name, String author, String description) {
		this.name = name;
	}

	/** 1 makes the module read, 0 write. */
	protected void b(byte mode) {
		this.mode = mode;
	}

	/** A new handler. */
	protected abstract g d();

	/** The handler, made by d() on first use. */
	protected g e() {
		if (handler == null) {
			handler = d();
		}
		return handler;
	}

	public String getModuleName() {
		return name;
	}

	public pd createOptionHandler() {
		return new pd(name);
	}

	/** The options, made by createOptionHandler() on first use. */
	public pd getOptionHandler() {
		if (options == null) {
			options = createOptionHandler();
		}
		return options;
	}

	protected void init() {
	}

	/** The host's call: reads the file into the graph or writes the graph to the file. */
	public void start(m graph, String fileName) throws IOException {
		init();
		if (mode == 1) {
			try (InputStream in = new FileInputStream(fileName)) {
				e().a(graph, in);
			}
		} else {
			try (OutputStream out = new FileOutputStream(fileName)) {
				e().a(graph, out);
			}
		}
	}
}
