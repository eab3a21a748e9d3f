package com.tencent.stat.a;

import java.util.Arrays;
import java.util.Properties;

public class c {

	/**
	 * Creates a new empty Key without init name, arguments, or properties.
	 */
	public c() {
	}

	/**
	 * Creates a new Key with the name, arguments, and properties.
	 */
	public c(String a, String[] b, Properties properties) {
		this.a = a;
		this.b = b;

		// Cloning means later changes to the caller's Properties do not alter this key.
		if (properties != null)
			this.c = (Properties) properties.clone();
	}

	/**
	 * name
	 */
	String a;

	/**
	 * arguments
	 */
	String[] b;

	/**
	 * properties
	 */
	Properties c = null;

	@Override
	public boolean equals(Object obj) {
		if ((obj != null)) {
			if (this == obj)
				return true;

			if (!(obj instanceof c))
				return false;

			c other = (c) obj;
			// Two null names, like two null argument arrays (Arrays.equals), count as equal.
			boolean same = (a == null ? other.a == null : a.equals(other.a)) && Arrays.equals(b, other.b);

			if (c != null)
				same = same && c.equals(other.c);
			else
				same = same && (other.c == null);

			return same;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// XOR of the parts keeps this consistent with equals; null parts contribute 0.
		int code = 0;

		if (a != null)
			code = a.hashCode();
		if (b != null)
			code ^= Arrays.hashCode(b);

		if (c != null)
			code ^= c.hashCode();

		return code;
	}

	@Override
	public String toString() {
		String args = "";
		// Name "open" with arguments {"a","b"} gives "open[a,b]"; null or empty arguments add
		// nothing.
		if (b != null && b.length >= 1) {
			String argv = b[0];
			for (int i = 1; i < b.length; i++)
				argv += ("," + b[i]);

			args = "[" + argv + "]";
		}

		String nameAndArgs = a + args;

		if (c != null)
			return nameAndArgs + c.toString();

		return nameAndArgs;
	}
}
