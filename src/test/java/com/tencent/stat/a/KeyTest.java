/*
 * Tests equals, hashCode and toString of c instances built from a string, a string array and
 * Properties, including null parts and the no-argument constructor.
 */
package com.tencent.stat.a;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

public class KeyTest {
	@Test
	public void equalKeysHashAlikeAndPrintNameArgsProperties() {
		Properties p = new Properties();
		p.setProperty("k", "v");
		c withProps = new c("open", new String[] {"a", "b"}, p);
		// Changing p after construction must not change withProps, whose c field still holds k=v,
		// as the toString check below shows.
		p.setProperty("k", "changed");
		assertEquals(new c("open", new String[] {"a", "b"}, withProps.c), withProps);
		assertEquals(new c("open", new String[] {"a", "b"}, withProps.c).hashCode(), withProps.hashCode());
		// Null properties against non-null ones must be unequal in both directions.
		assertNotEquals(new c("open", new String[] {"a", "b"}, null), withProps);
		assertNotEquals(withProps, new c("open", new String[] {"a", "b"}, null));
		assertEquals("open[a,b]{k=v}", withProps.toString());
		// With null args and properties only the name prints.
		assertEquals("open", new c("open", null, null).toString());
	}

	@Test
	public void keysWithoutNameCompare() {
		// Two no-argument instances must be equal, but unequal to a named one either way round.
		assertEquals(new c(), new c());
		assertNotEquals(new c(), new c("open", null, null));
		assertNotEquals(new c("open", null, null), new c());
	}
}
