// Stand-in for the graph library (not the real one): a graph with node frames and edge paths.
package dalrarel.d.h;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;

import dalrarel.d.b.e;
import dalrarel.d.b.i;
import dalrarel.d.b.z;
import dalrarel.d.k.w;

public class m extends e {
	private final HashMap frames = new HashMap();
	private final HashMap paths = new HashMap();

	/** The live frame of a node (upper-left x, y, width, height); 30x30 at the origin at first. */
	public Rectangle2D.Double h(z node) {
		Rectangle2D.Double frame = (Rectangle2D.Double) frames.get(node);
		if (frame == null) {
			frame = new Rectangle2D.Double(0, 0, 30, 30);
			frames.put(node, frame);
		}
		return frame;
	}

	/** The x of the node's centre. */
	public double v(z node) {
		return h(node).getCenterX();
	}

	/** The y of the node's centre. */
	public double o(z node) {
		return h(node).getCenterY();
	}

	public double r(z node) {
		return h(node).width;
	}

	public double y(z node) {
		return h(node).height;
	}

	/** Moves the node's centre to (x, y). */
	public void c(z node, double x, double y) {
		final Rectangle2D.Double frame = h(node);
		frame.x = x - frame.width / 2;
		frame.y = y - frame.height / 2;
	}

	/** A new point at the node's centre. */
	public dalrarel.d.k.m s(z node) {
		return new dalrarel.d.k.m(v(node), o(node));
	}

	/** Resizes the node, keeping its upper-left corner. */
	public void b(z node, double width, double height) {
		h(node).width = width;
		h(node).height = height;
	}

	public void b(z node, dalrarel.d.k.m center) {
		c(node, center.b(), center.c());
	}

	/** The path of an edge: its bends and ports. */
	public r k(i edge) {
		r path = (r) paths.get(edge);
		if (path == null) {
			path = new r();
			paths.put(edge, path);
		}
		return path;
	}

	/** The bends of an edge, in order. */
	public w s(i edge) {
		return new w(k(edge).points);
	}

	/** The source port of an edge. */
	public dalrarel.d.k.m o(i edge) {
		return k(edge).source;
	}

	/** The target port of an edge. */
	public dalrarel.d.k.m v(i edge) {
		return k(edge).target;
	}

	public void b(i edge, dalrarel.d.k.m port) {
		k(edge).source = port;
	}

	public void d(i edge, dalrarel.d.k.m port) {
		k(edge).target = port;
	}
}
