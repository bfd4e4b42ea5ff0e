// Stand-in for the graph library (not the real one): a point.
package dalrarel.d.k;

public class m {
	private final double x;
	private final double y;

	public m(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double b() {
		return x;
	}

	public double c() {
		return y;
	}

	public boolean equals(Object o) {
		return o instanceof m && ((m) o).x == x && ((m) o).y == y;
	}

	public int hashCode() {
		return Double.valueOf(x).hashCode() * 31 + Double.valueOf(y).hashCode();
	}
}
