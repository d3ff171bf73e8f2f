/* Stand-in for the game's native engine. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logInfo(JNIEnv *env, const char *format, ...) {
    char msg[64];
    va_list args;
    va_start(args, format);
    vsnprintf(msg, sizeof msg, format, args);
    va_end(args);
    jclass lib = (*env)->FindClass(env, "com/king/core/GameLib");
    jmethodID log = (*env)->GetStaticMethodID(env, lib, "logInfo", "(Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, lib, log, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_king_twitter_TwitterLib_onOpenSuccess(JNIEnv *env, jobject self, jlong ptr) {
    logInfo(env, "onOpenSuccess %lld", (long long) ptr);
}

JNIEXPORT void JNICALL Java_com_king_twitter_TwitterLib_onOpenFailed(JNIEnv *env, jobject self, jint code, jlong ptr) {
    logInfo(env, "onOpenFailed %d %lld", code, (long long) ptr);
}
