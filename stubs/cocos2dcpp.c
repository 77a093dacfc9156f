/* Stand-in for the game's native library libcocos2dcpp (the cocos2d-x engine and the game):
   only the JNI entries that JYUtils declares. */
#include <jni.h>

/* Closes the game: finishes the running activity. */
JNIEXPORT void JNICALL Java_com_utils_classes_JYUtils_nativeCloseApp(JNIEnv *env, jclass utils) {
    jclass game = (*env)->FindClass(env, "com/galtadex/zmppp/zuma");
    jfieldID running = (*env)->GetStaticFieldID(env, game, "STATIC_REF", "Lcom/galtadex/zmppp/zuma;");
    jobject activity = (*env)->GetStaticObjectField(env, game, running);
    (*env)->CallVoidMethod(env, activity, (*env)->GetMethodID(env, game, "finish", "()V"));
}

/* Takes the code to redeem and logs it; the redeem server is the game's and is not rebuilt,
   its answer reaches the Java side later through JYUtils.disRViewMsg. */
JNIEXPORT void JNICALL Java_com_utils_classes_JYUtils_rewardRequest(JNIEnv *env, jclass utils, jstring code) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), code);
}
