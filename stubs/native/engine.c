/*
 * Stand-in for the native engine libraries that InteractionService loads (stlport_shared, test,
 * iOffice, AudioMeeting). The real engine does audio/video and talks to the maker's servers; this
 * one hands every native call of InteractionService, Jni, ConferenceActivity and
 * AudioMeetingActivity to the Java stand-in (stubs/java, package engine.stub) and returns its
 * answer. Like the real engine, it reports events to InteractionService.ReturnResult(code, subCode)
 * from a thread of its own: that thread takes them from engine.stub.Events.
 *
 * The Java classes are looked up while a Java caller is on the stack (JNI_OnLoad, or the first
 * call), because a native thread's FindClass only sees the system class loader.
 */
#include <jni.h>
#include <pthread.h>
#include <stddef.h>
#include <unistd.h>

enum { SERVICE, JNI_SETTINGS, CONFERENCE, MEETING, EVENTS, CLASS_COUNT };

static const char *const class_names[CLASS_COUNT] = {
    "engine/stub/ServiceNatives",
    "engine/stub/JniNatives",
    "engine/stub/ConferenceNatives",
    "engine/stub/AudioMeetingNatives",
    "engine/stub/Events",
};

static JavaVM *vm;
static jclass classes[CLASS_COUNT];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jobject service;         /* the InteractionService that started the engine (step) */
static jmethodID return_result; /* its ReturnResult(int, int) */
static int thread_started;

/* Looks up the stand-in classes the caller's class loader can see; keeps global references. */
static void find_classes(JNIEnv *env)
{
    int i;
    pthread_mutex_lock(&lock);
    for (i = 0; i < CLASS_COUNT; i++) {
        if (classes[i] == NULL) {
            jclass c = (*env)->FindClass(env, class_names[i]);
            if (c != NULL) {
                classes[i] = (jclass) (*env)->NewGlobalRef(env, c);
                (*env)->DeleteLocalRef(env, c);
            } else {
                (*env)->ExceptionClear(env);
            }
        }
    }
    pthread_mutex_unlock(&lock);
}

/* The stand-in's static method for a native; NULL (answer nothing) when the stand-in is absent. */
static jmethodID bridge(JNIEnv *env, int cls, jmethodID *cache, const char *name, const char *sig)
{
    if (*cache != NULL)
        return *cache;
    if (classes[cls] == NULL)
        find_classes(env);
    if (classes[cls] == NULL)
        return NULL;
    *cache = (*env)->GetStaticMethodID(env, classes[cls], name, sig);
    return *cache;
}

/* The engine's own thread: hands each event to InteractionService.ReturnResult. */
static void *event_thread(void *arg)
{
    JNIEnv *env;
    JavaVMAttachArgs args;
    jmethodID take;
    (void) arg;
    args.version = JNI_VERSION_1_6;
    args.name = "engine-events";
    args.group = NULL;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, &args) != JNI_OK)
        return NULL;
    take = (*env)->GetStaticMethodID(env, classes[EVENTS], "take", "()[I");
    if (take == NULL) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        (*vm)->DetachCurrentThread(vm);
        return NULL;
    }
    for (;;) {
        jint event[2];
        jobject target;
        jmethodID method;
        jintArray next = (jintArray) (*env)->CallStaticObjectMethod(env, classes[EVENTS], take);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
            usleep(100000);
            continue;
        }
        if (next == NULL)
            continue;
        (*env)->GetIntArrayRegion(env, next, 0, 2, event);
        (*env)->DeleteLocalRef(env, next);
        pthread_mutex_lock(&lock);
        target = service != NULL ? (*env)->NewLocalRef(env, service) : NULL;
        method = return_result;
        pthread_mutex_unlock(&lock);
        if (target == NULL)
            continue;
        (*env)->CallVoidMethod(env, target, method, event[0], event[1]);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
        (*env)->DeleteLocalRef(env, target);
    }
    return NULL;
}

/* step() starts the engine: keep the service for ReturnResult and start the event thread once. */
static void keep_service(JNIEnv *env, jobject self)
{
    jclass c = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, c, "ReturnResult", "(II)V");
    (*env)->DeleteLocalRef(env, c);
    if (m == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    find_classes(env);
    pthread_mutex_lock(&lock);
    if (service != NULL)
        (*env)->DeleteGlobalRef(env, service);
    service = (*env)->NewGlobalRef(env, self);
    return_result = m;
    if (!thread_started && classes[EVENTS] != NULL) {
        pthread_t t;
        if (pthread_create(&t, NULL, event_thread, NULL) == 0) {
            pthread_detach(t);
            thread_started = 1;
        }
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved)
{
    JNIEnv *env;
    (void) reserved;
    vm = jvm;
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) == JNI_OK)
        find_classes(env);
    return JNI_VERSION_1_6;
}

/* ---- InteractionService ---- */
JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_FetchAttribute(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FetchAttribute", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_CallPhone(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "CallPhone", "(Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_SetMonitoringPwd(JNIEnv *env, jobject self, jint a0, jstring a1)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "SetMonitoringPwd", "(ILjava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_GetMonitoringPwd(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMonitoringPwd", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_GetMonitoringAllow(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMonitoringAllow", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_GetMonitorId(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMonitorId", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_Monitoring(JNIEnv *env, jobject self, jstring a0, jstring a1, jint a2)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "Monitoring", "(Ljava/lang/String;Ljava/lang/String;I)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_IsMultiMonitor(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IsMultiMonitor", "(I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_CreateTransfer(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "CreateTransfer", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_cancle(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "cancle", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_CreateTextMsg(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "CreateTextMsg", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_DecStatus(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "DecStatus", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_CreateContact(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "CreateContact", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_StMapNum(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "StMapNum", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_GetMapNum(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMapNum", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_getRegNum(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "getRegNum", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_FileTransfer(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileTransfer", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_FileContinue(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileContinue", "(I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_FileRemaininfo(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileRemaininfo", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_FileGetFileName(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileGetFileName", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jlong JNICALL Java_com_dorrorel_android_InteractionService_FileGetFileSize(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileGetFileSize", "()J"))
        return 0;
    return (*env)->CallStaticLongMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_FileAgree(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileAgree", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_FileReject(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileReject", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_FileCancel(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileCancel", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_FileGetRcvTel(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "FileGetRcvTel", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_RegNew(JNIEnv *env, jobject self, jobjectArray a0, jint a1, jstring a2, jint a3)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "RegNew", "([Ljava/lang/String;ILjava/lang/String;I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_ConnectOflServer(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "ConnectOflServer", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_ModifyBindAccount(JNIEnv *env, jobject self, jstring a0, jstring a1, jint a2)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "ModifyBindAccount", "(Ljava/lang/String;Ljava/lang/String;I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_DeleteBindAccount(JNIEnv *env, jobject self, jstring a0, jint a1)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "DeleteBindAccount", "(Ljava/lang/String;I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_AccountBind(JNIEnv *env, jobject self, jstring a0, jint a1)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AccountBind", "(Ljava/lang/String;I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_GetBindedAccount(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetBindedAccount", "(I)Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_GetBindedCount(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetBindedCount", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_GetBindedType(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetBindedType", "(I)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_QueryBindAccount(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "QueryBindAccount", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_GetMsgSendTvnum(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMsgSendTvnum", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_UpdateDisplay(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "UpdateDisplay", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_DirectLoginExten(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "DirectLoginExten", "(I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_loginExten(JNIEnv *env, jobject self, jstring a0, jstring a1, jint a2, jint a3, jstring a4, jint a5, jint a6)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "loginExten", "(Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;II)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_loginout(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "loginout", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_Deletebindmobile(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "Deletebindmobile", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_MobileBind(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "MobileBind", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_querybindmob(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "querybindmob", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_Modifybindmobile(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "Modifybindmobile", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_addServer(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "addServer", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_clearServer(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "clearServer", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_addOflServer(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "addOflServer", "(Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_clearOflServer(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "clearOflServer", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_SendTextMsgExten(JNIEnv *env, jobject self, jstring a0, jstring a1, jint a2, jint a3)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "SendTextMsgExten", "(Ljava/lang/String;Ljava/lang/String;II)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_GetMsgTotalNum(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMsgTotalNum", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_InteractionService_GetClientInfo(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetClientInfo", "()[Ljava/lang/String;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_UpdateCapability(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "UpdateCapability", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_GetCapability(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetCapability", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_beginLisent(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "beginLisent", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_getIncomingNum(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "getIncomingNum", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_getMorNum(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "getMorNum", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_SetControlAbility(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "SetControlAbility", "(I)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_GetMsgContext(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMsgContext", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_GetMsgTime(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetMsgTime", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_getbindnumber(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "getbindnumber", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_setSimStrict(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "setSimStrict", "(I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_GetLoginIp(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "GetLoginIp", "()Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_ChangeInfo(JNIEnv *env, jobject self, jobjectArray a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "ChangeInfo", "([Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_QueryControlAbility(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "QueryControlAbility", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_InteractionService_IofficeGetWordMsg(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeGetWordMsg", "()[Ljava/lang/String;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_ChangePwd(JNIEnv *env, jobject self, jstring a0, jstring a1)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "ChangePwd", "(Ljava/lang/String;Ljava/lang/String;)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_ChangeControlState(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "ChangeControlState", "(I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_InteractionService_IofficeGetKtvInfo(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeGetKtvInfo", "()[Ljava/lang/String;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeConnect(JNIEnv *env, jobject self, jstring a0, jstring a1, jboolean a2, jint a3)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeConnect", "(Ljava/lang/String;Ljava/lang/String;ZI)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_QueryOflMsg(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "QueryOflMsg", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeRing(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeRing", "(I)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeForbidSpeak(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeForbidSpeak", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeAllowSpeak(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeAllowSpeak", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeKickout(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeKickout", "(Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeSendWordMsg(JNIEnv *env, jobject self, jstring a0, jstring a1, jint a2, jstring a3, jint a4)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeSendWordMsg", "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;I)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1, a2, a3, a4);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeCancelApplySpeak(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeCancelApplySpeak", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeApplySpeak(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeApplySpeak", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeInviteSpeak(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeInviteSpeak", "(Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeCancelInviteSpeak(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeCancelInviteSpeak", "(Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeInit(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeInit", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeMasterLogin(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeMasterLogin", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_IofficeParticipateLogin(JNIEnv *env, jobject self, jstring a0, jstring a1)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeParticipateLogin", "(Ljava/lang/String;Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_IofficeRelease(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeRelease", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_IofficeReg(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeReg", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jintArray JNICALL Java_com_dorrorel_android_InteractionService_IofficeGetSpeakerResolution(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "IofficeGetSpeakerResolution", "()[I"))
        return NULL;
    return (jintArray) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingGetWordMsg(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingGetWordMsg", "()[Ljava/lang/String;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingMasterLogin(JNIEnv *env, jobject self, jstring a0, jstring a1, jstring a2, jstring a3)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingMasterLogin", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingParticipateLogin(JNIEnv *env, jobject self, jstring a0, jstring a1)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingParticipateLogin", "(Ljava/lang/String;Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingRelease(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingRelease", "()V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingSendWordMsg(JNIEnv *env, jobject self, jstring a0, jstring a1, jint a2, jstring a3, jint a4)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingSendWordMsg", "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;I)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1, a2, a3, a4);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingForbidAllSpeak(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingForbidAllSpeak", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingForbidOneSpeak(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingForbidOneSpeak", "(Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingCancelForbidAllSpeak(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingCancelForbidAllSpeak", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingCancelForbidOneSpeak(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingCancelForbidOneSpeak", "(Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingGetInfo(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingGetInfo", "()[Ljava/lang/String;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingConnect(JNIEnv *env, jobject self, jstring a0, jstring a1)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingConnect", "(Ljava/lang/String;Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_AudioMeetingKickout(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "AudioMeetingKickout", "(Ljava/lang/String;)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m, a0);
}

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_step(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    keep_service(env, self);
    if (!bridge(env, SERVICE, &m, "step", "(II)Ljava/lang/String;"))
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, classes[SERVICE], m, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_InteractionService_realse(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, SERVICE, &m, "realse", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[SERVICE], m);
}

/* ---- Jni ---- */
JNIEXPORT jint JNICALL Java_com_dorrorel_android_Jni_getCInt(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "getCInt", "(I)I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[JNI_SETTINGS], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_Jni_SetMode(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "SetMode", "(I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[JNI_SETTINGS], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_Jni_SetBind(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "SetBind", "(I)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[JNI_SETTINGS], m, a0);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_Jni_GetBand(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "GetBand", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[JNI_SETTINGS], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_Jni_GetVideoSize(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "GetVideoSize", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[JNI_SETTINGS], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_Jni_GetTerminater(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "GetTerminater", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[JNI_SETTINGS], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_Jni_GetVideoSizeCap(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "GetVideoSizeCap", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[JNI_SETTINGS], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_Jni_GetFrameRate(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "GetFrameRate", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[JNI_SETTINGS], m);
}

JNIEXPORT jint JNICALL Java_com_dorrorel_android_Jni_GetCapBand(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, JNI_SETTINGS, &m, "GetCapBand", "()I"))
        return 0;
    return (*env)->CallStaticIntMethod(env, classes[JNI_SETTINGS], m);
}

/* ---- ConferenceActivity ---- */
JNIEXPORT void JNICALL Java_com_dorrorel_android_ConferenceActivity_SetAudioPlayback(JNIEnv *env, jobject self, jboolean a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, CONFERENCE, &m, "SetAudioPlayback", "(Z)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[CONFERENCE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_ConferenceActivity_SetAudioCap(JNIEnv *env, jobject self, jboolean a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, CONFERENCE, &m, "SetAudioCap", "(Z)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[CONFERENCE], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_ConferenceActivity_SetDisplay(JNIEnv *env, jobject self, jboolean a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, CONFERENCE, &m, "SetDisplay", "(Z)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[CONFERENCE], m, a0);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_ConferenceActivity_IofficeGetChangerInfo(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, CONFERENCE, &m, "IofficeGetChangerInfo", "()[Ljava/lang/String;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[CONFERENCE], m);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_ConferenceActivity_IofficeGetConferenceInfo(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, CONFERENCE, &m, "IofficeGetConferenceInfo", "()Ljava/lang/Object;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[CONFERENCE], m);
}

/* ---- AudioMeetingActivity ---- */
JNIEXPORT void JNICALL Java_com_dorrorel_android_AudioMeetingActivity_SetAudioPlayback(JNIEnv *env, jobject self, jboolean a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, MEETING, &m, "SetAudioPlayback", "(Z)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[MEETING], m, a0);
}

JNIEXPORT void JNICALL Java_com_dorrorel_android_AudioMeetingActivity_SetAudioCap(JNIEnv *env, jobject self, jboolean a0)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, MEETING, &m, "SetAudioCap", "(Z)V"))
        return;
    (*env)->CallStaticVoidMethod(env, classes[MEETING], m, a0);
}

JNIEXPORT jobjectArray JNICALL Java_com_dorrorel_android_AudioMeetingActivity_AudioMeetingGetChangerInfo(JNIEnv *env, jobject self)
{
    static jmethodID m;
    (void) self;
    if (!bridge(env, MEETING, &m, "AudioMeetingGetChangerInfo", "()[Ljava/lang/String;"))
        return NULL;
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, classes[MEETING], m);
}

