// Stand-in for the graph library (not the real one): module options.
package dalrarel.d.f;

import java.util.HashMap;

public class pd {
	private final HashMap values = new HashMap();

	public pd(String name) {
	}

	/** An option whose value starts as values[index]. */
	public void b(String name, Object[] choices, int index) {
		values.put(name, choices[index]);
	}

	/** Adds or sets an option. */
	public void h(String name, Object value) {
		values.put(name, value);
	}

	public Object r(String name) {
		return values.get(name);
	}

	public String t(String name) {
		final Object value = r(name);
		return value == null ? null : value.toString();
	}
}
