/*
 * Stand-in for the game's native library Gjwow (the C++ game is not rebuilt).
 * It implements the native methods of GameActivity that the Java code calls; each one
 * writes its name and arguments through android.util.Log, tag "Gjwow".
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "Gjwow"), (*env)->NewStringUTF(env, line));
}

static const char *chars(JNIEnv *env, jstring s) {
	return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

JNIEXPORT void JNICALL Java_com_brinetor_gjwow_GameActivity_nativeOnLoginResult(JNIEnv *env, jclass cls,
		jint result, jstring userhid, jstring userhname, jstring token, jstring time) {
	char line[1024];
	snprintf(line, sizeof line, "nativeOnLoginResult %d %s %s %s %s", result, chars(env, userhid),
			chars(env, userhname), chars(env, token), chars(env, time));
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_brinetor_gjwow_GameActivity_nativeNotifyTryUserRegistSuccess(JNIEnv *env, jclass cls) {
	logLine(env, "nativeNotifyTryUserRegistSuccess");
}

JNIEXPORT void JNICALL Java_com_brinetor_gjwow_GameActivity_nativeRequestGameSvrBindTryToOkUser(JNIEnv *env, jclass cls,
		jstring qq, jstring code) {
	char line[1024];
	snprintf(line, sizeof line, "nativeRequestGameSvrBindTryToOkUser %s %s", chars(env, qq), chars(env, code));
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_brinetor_gjwow_GameActivity_nativeOnPlayMovieEnd(JNIEnv *env, jclass cls) {
	logLine(env, "nativeOnPlayMovieEnd");
}
