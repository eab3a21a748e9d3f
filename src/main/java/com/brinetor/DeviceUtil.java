package com.brinetor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

public class DeviceUtil {

	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}

	// Made once and kept in the app's preferences, so it stays the same for the device.
	public static String getDeviceUUID(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences("device", Context.MODE_PRIVATE);
		String id = sp.getString("uuid", null);
		if (id == null) {
			id = generateUUID();
			sp.edit().putString("uuid", id).commit();
		}
		return id;
	}

	public static String getDeviceProductName(Context ctx) {
		return Build.MODEL;
	}

	// Total memory in bytes, as text.
	public static String getTotalMemory(Context ctx) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
		return String.valueOf(mi.totalMem);
	}

	public static int getNumCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	// cpu0's maximum frequency in kHz, "" where the system gives none.
	public static String getMaxCpuFreq() {
		try (BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
			String s = r.readLine();
			return s == null ? "" : s.trim();
		} catch (Exception e) {
			return "";
		}
	}
}
