/*
 * Encodes a bitmap as PNG bytes, where quality 100 has no effect, and frees the bitmap afterwards
 * when recycle is true.
 */
package com.brinetor;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXUtil {

	public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
