/*
 * Holds SQL text with its positional arguments and converts them for use and display. bind writes
 * Integer and Long arguments into the text at their '?' placeholders and keeps the others as
 * arguments; toArgArray turns integer lists into byte arrays, and the stringify helpers render
 * byte arrays as integer lists for toString.
 */
package app.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SqlStatement {

	public final String sql;
	public final List<Object> args;

	public SqlStatement(String sql, List<Object> args) {
		this.sql = sql;
		// A null list becomes an empty one, so bind, equals and the other methods read args
		// without null checks.
		this.args = (args != null) ? args : (new ArrayList<Object>());
	}

	public static HashMap stringifyMap(Map v) {
		HashMap rv = new HashMap();
		Set ents = v.entrySet();
		for (Object oent : ents) {
			Map.Entry ent = (Map.Entry)oent;
			Object v2 = ent.getValue();
			rv.put(SqlStatement.stringify(ent.getKey()), (v2 instanceof Map) ? SqlStatement.stringifyMap((Map)v2) : SqlStatement.stringify(v2));
		}
		return rv;
	}

	public static ArrayList stringifyList(List l) {
		ArrayList rv = new ArrayList();
		if (l != null) {
			for (Object v : l) {
				rv.add(SqlStatement.stringify(v));
			}
		}
		return rv;
	}

	public static String stringify(Object v) {
		if (v == null) {
			return null;
		}
		// A byte array such as {1, -2} renders as "[1, -2]", keeping signed values.
		return (v instanceof byte[]) ? (new ArrayList<Integer>() {{
			byte[] ba = (byte[])v;
			for (byte b : ba) {
				add((int)b);
			}
		}}).toString() : (v instanceof Map) ? SqlStatement.stringifyMap((Map)v).toString() : ("" + v);
	}

	/** Returns the arguments as an array, with integer lists turned into byte arrays. */
	public final Object[] toArgArray() {
		List<Object> args = this.args;
		return (new ArrayList<Object>() {{
			if (args != null) {
				for (Object v : args) {
					Object v2 = v;
					if (v == null) {
						v2 = null;
					} else if (v instanceof List) {
						byte[] ba = new byte[((List)v).size()];
						for (int i = 0; i < ((List)v).size(); i++) {
							Object v3 = ((List)v).get(i);
							// Each element must be an Integer; the cast to byte keeps the low
							// eight bits, so 255 becomes -1.
							ba[i] = (byte)(int)((Integer)v3);
						}
						v2 = ba;
					}
					add(v2);
				}
			}
		}}).toArray(new Object[0]);
	}

	/** Writes Integer and Long arguments into the SQL text; returns this if placeholders and arguments don't match. */
	public final SqlStatement bind() {
		if (this.args.size() == 0) {
			return this;
		}
		String sql = this.sql;
		final StringBuilder qb = new StringBuilder();
		final ArrayList<Object> nargs = new ArrayList<Object>();
		final List<Object> oargs = this.args;
		Boolean fail = false;
		int p = 0;
		for (int i = 0, l = sql.length(); i < l; i++) {
			final char ch = sql.charAt(i);
			if (ch == '?') {
				if ((i + 1 < l) && Character.isDigit(sql.charAt(i + 1))) {
					fail = true;
					break; // Numbered placeholders are not bound.
				}
				p++;
				if (p > oargs.size()) {
					fail = true;
					break; // More placeholders than arguments.
				}
				// For "a=? and b=?" with arguments [5, "x"], the result is "a=5 and b=?" with
				// arguments ["x"].
				final Object oarg = oargs.get(p - 1);
				if (oarg instanceof Integer || oarg instanceof Long) {
					qb.append(oarg.toString());
				} else {
					nargs.add(oarg);
					qb.append(ch);
				}
			} else {
				qb.append(ch);
			}
		}
		// Returns this unchanged when a '?' is followed by a digit or the placeholder and argument
		// counts differ, for example one '?' with two arguments.
		if ((p != oargs.size()) || fail) {
			return this;
		}
		return new SqlStatement(qb.toString(), nargs);
	}

	public final boolean equals(Object o) {
		if (!(o instanceof SqlStatement)) {
			return false;
		}
		SqlStatement s = (SqlStatement)o;
		if (this.sql != null) {
			if (!this.sql.equals(s.sql)) {
				return false;
			}
		} else if (s.sql != null) {
			return false;
		}
		if (this.args.size() != s.args.size()) {
			return false;
		}
		for (int i = 0; i < this.args.size(); i++) {
			// Byte arrays are compared by content only when both sides hold one at this position;
			// otherwise Objects.equals decides.
			if (!(this.args.get(i) instanceof byte[]) || !(s.args.get(i) instanceof byte[])) {
				if (!Objects.equals(this.args.get(i), s.args.get(i))) {
					return false;
				}
			} else if (!Arrays.equals((byte[])this.args.get(i), (byte[])s.args.get(i))) {
				return false;
			}
		}
		return true;
	}

	public final int hashCode() {
		// Uses only the text, which agrees with equals because equal statements always have equal
		// text.
		return (this.sql != null) ? this.sql.hashCode() : 0;
	}

	public final String toString() {
		return this.sql + ((this.args == null || this.args.isEmpty()) ? "" : (" " + SqlStatement.stringifyList(this.args)));
	}

}
