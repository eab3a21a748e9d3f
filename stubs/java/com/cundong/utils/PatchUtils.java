// Stand-in for the bsdiff library's com.cundong.utils.PatchUtils (its native bspatch in
// ApkPatchLibrary): applies a standard BSDIFF40 patch with io.sigpipe:jbsdiff.
package com.cundong.utils;

import android.util.Log;

import io.sigpipe.jbsdiff.Patch;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PatchUtils {

	/**
	 * Writes oldApkPath patched with patchPath to newApkPath; 0 on success, -1 on failure.
	 */
	public static int patch(String oldApkPath, String newApkPath, String patchPath) {
		Log.e("PatchUtils", "patch " + oldApkPath + " + " + patchPath + " -> " + newApkPath);
		try (OutputStream out = new FileOutputStream(newApkPath)) {
			Patch.patch(Files.readAllBytes(Paths.get(oldApkPath)), Files.readAllBytes(Paths.get(patchPath)), out);
			return 0;
		} catch (Exception e) {
			Log.e("PatchUtils", "patch failed: " + e);
			return -1;
		}
	}
}
