// Stand-in for the game's server: a plain stand-in that lets the app run; not the real service.
// A small JSON reader and writer, so the stand-in needs nothing beyond the JDK.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	/** Objects become LinkedHashMaps, arrays ArrayLists, numbers Long or Double. The app builds some
	 * bodies by hand, so the reader is lenient: a bare word is read as text and a missing value as "". */
	static Object parse(String text) {
		Json p = new Json(text == null ? "" : text);
		p.skip();
		return p.i >= p.s.length() ? new LinkedHashMap<String, Object>() : p.value();
	}

	private void skip() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private Object value() {
		skip();
		if (i >= s.length()) return "";
		char c = s.charAt(i);
		if (c == '{' || c == '[') {
			i++;
			Map<String, Object> m = new LinkedHashMap<>();
			List<Object> l = new ArrayList<>();
			skip();
			while (i < s.length() && s.charAt(i) != (c == '{' ? '}' : ']')) {
				if (c == '[') {
					l.add(value());
				} else {
					String key = String.valueOf(value());
					skip();
					if (i < s.length() && s.charAt(i) == ':') i++;
					m.put(key, value());
				}
				skip();
				if (i < s.length() && s.charAt(i) == ',') i++;
				skip();
			}
			i++;
			return c == '{' ? m : l;
		}
		if (c == '"') {
			StringBuilder b = new StringBuilder();
			i++;
			while (i < s.length() && s.charAt(i) != '"') {
				char d = s.charAt(i++);
				if (d == '\\' && i < s.length()) {
					char e = s.charAt(i++);
					int k = "ntrbf".indexOf(e);
					if (k >= 0) b.append("\n\t\r\b\f".charAt(k));
					else if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
					else b.append(e);
				} else {
					b.append(d);
				}
			}
			i++;
			return b.toString();
		}
		if (c == ',' || c == '}' || c == ']') return "";
		int start = i;
		while (i < s.length() && ",}]:".indexOf(s.charAt(i)) < 0) i++;
		String word = s.substring(start, i).trim();
		if (word.equals("null")) return null;
		if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
		try {
			return word.contains(".") || word.contains("e") || word.contains("E") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
		} catch (NumberFormatException e) {
			return word;
		}
	}

	static String write(Object o) {
		StringBuilder b = new StringBuilder();
		write(o, b);
		return b.toString();
	}

	private static void write(Object o, StringBuilder b) {
		if (o == null) {
			b.append("null");
		} else if (o instanceof Map || o instanceof List) {
			boolean map = o instanceof Map, first = true;
			b.append(map ? '{' : '[');
			for (Object e : map ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
				if (!first) b.append(',');
				first = false;
				if (map) {
					quote(String.valueOf(((Map.Entry<?, ?>) e).getKey()), b);
					b.append(':');
				}
				write(map ? ((Map.Entry<?, ?>) e).getValue() : e, b);
			}
			b.append(map ? '}' : ']');
		} else if (o instanceof Number || o instanceof Boolean) {
			b.append(o);
		} else {
			quote(String.valueOf(o), b);
		}
	}

	private static void quote(String v, StringBuilder b) {
		b.append('"');
		for (int k = 0; k < v.length(); k++) {
			char c = v.charAt(k);
			int e = "\"\\\n\r\t".indexOf(c);
			if (e >= 0) b.append('\\').append("\"\\nrt".charAt(e));
			else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		b.append('"');
	}

	/** The value under key as text ("" when absent or null; whole numbers without ".0"). */
	static String str(Map<String, Object> m, String key) {
		Object v = m == null ? null : m.get(key);
		if (v == null) return "";
		if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
		return String.valueOf(v).trim();
	}

	static int num(Map<String, Object> m, String key) {
		try {
			return (int) Math.round(Double.parseDouble(str(m, key)));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
	}

	/** An ordered map from alternating keys and values. */
	static Map<String, Object> of(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k + 1 < kv.length; k += 2) m.put(String.valueOf(kv[k]), kv[k + 1]);
		return m;
	}
}
