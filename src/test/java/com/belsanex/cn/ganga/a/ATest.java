/*
 * Tests what the class a is expected to return for a fixed text input, for its stream helpers, and
 * for the listener calls an instance makes from its Base64 buffer on each d state.
 */
package com.belsanex.cn.ganga.a;

import static org.junit.Assert.*;

import android.util.Base64;
import com.belsanex.cn.ganga.b.d;
import java.io.*;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ATest {
	static InputStream in(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	@Test
	public void md5Text() {
		// Expects a fixed 32-character upper-case hex string for the input abc.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", a.a("abc"));
	}

	@Test
	public void streamHelpers() throws Exception {
		InputStream s = in("abcdef");
		// Reading 3 bytes gives abc. The next call copies 2 bytes, de, from the same stream into
		// o, the callback sums to 2, and 1 byte, f, is still available.
		assertEquals("abc", new String(a.a(s, 3, 0, null)));
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int[] n = {0};
		a.a(s, 2L, o, 0, c -> n[0] += c);
		assertEquals("de 2 1", o + " " + n[0] + " " + s.available());
		// Asking for 5 bytes from a 2-byte stream must throw IOException in both the read and the
		// copy form.
		assertThrows(IOException.class, () -> a.a(in("ab"), 5, 0, null));
		assertThrows(IOException.class, () -> a.a(in("ab"), 5L, o, 0, null));
		// A length of -1 is expected to read to the end of the stream, here all six bytes.
		assertEquals("abcdef", new String(a.a(in("abcdef"), -1, 2, null)));
	}

	@Test
	public void answerParsedOrFailed() throws Exception {
		List<String> got = new ArrayList<>();
		a x = new a();
		x.messageId = 7;
		x.listener = (ok, ipr, m) -> got.add(ok + " " + (ipr == null ? null : ipr.body) + " " + m);
		// The buffer holds Base64 of JSON keyed by messageId 7. Started must add nothing, Finished
		// must pass the inner object, and Error must report a failure. A body without key 7, such
		// as [1], must also fail, which gives three entries from four calls.
		x.buffer.write(Base64.encode("{\"7\":{\"k\":1}}".getBytes(), Base64.NO_WRAP));
		x.a(d.Started);
		x.a(d.Finished);
		x.a(d.Error);
		x.buffer.reset();
		x.buffer.write(Base64.encode("[1]".getBytes(), 0));
		x.a(d.Finished);
		assertEquals("[true {\"k\":1} , false null , false null ]", got.toString());
	}
}
