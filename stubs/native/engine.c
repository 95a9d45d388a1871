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

/* The stand-in classes, indexed by the app class whose natives they serve; then the event queue. */
enum { InteractionService, Jni, ConferenceActivity, AudioMeetingActivity, EVENTS, CLASS_COUNT };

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

/* JNI signature text of java.lang.String. */
#define STR "Ljava/lang/String;"
/* Splices a list written in parentheses, each item with a leading comma: (, jint a, jstring b) or (). */
#define LIST(...) __VA_ARGS__

/*
 * The glue of app class C's native NAME: calls the stand-in's static method of the same name (JNI
 * signature SIG) with the native's arguments and returns its answer, or nothing when the stand-in
 * is absent. PARAMS are the native's parameters after (env, self), ARGS their names. NATIVE is for a
 * native with result type R, which CallStatic<KIND>Method fetches.
 */
#define VOID_NATIVE(C, NAME, SIG, PARAMS, ARGS) \
    JNIEXPORT void JNICALL Java_com_dorrorel_android_##C##_##NAME(JNIEnv *env, jobject self LIST PARAMS) \
    { \
        static jmethodID m; \
        (void) self; \
        if (bridge(env, C, &m, #NAME, SIG)) \
            (*env)->CallStaticVoidMethod(env, classes[C], m LIST ARGS); \
    }
#define NATIVE(R, KIND, C, NAME, SIG, PARAMS, ARGS) \
    JNIEXPORT R JNICALL Java_com_dorrorel_android_##C##_##NAME(JNIEnv *env, jobject self LIST PARAMS) \
    { \
        static jmethodID m; \
        (void) self; \
        return bridge(env, C, &m, #NAME, SIG) \
            ? (R) (*env)->CallStatic##KIND##Method(env, classes[C], m LIST ARGS) : 0; \
    }

/* ---- InteractionService ---- */
NATIVE(jint, Int, InteractionService, FetchAttribute, "()I", (), ())
NATIVE(jint, Int, InteractionService, CallPhone, "(" STR ")I", (, jstring a), (, a))
VOID_NATIVE(InteractionService, SetMonitoringPwd, "(I" STR ")V", (, jint a, jstring b), (, a, b))
NATIVE(jstring, Object, InteractionService, GetMonitoringPwd, "()" STR, (), ())
NATIVE(jint, Int, InteractionService, GetMonitoringAllow, "()I", (), ())
NATIVE(jint, Int, InteractionService, GetMonitorId, "()I", (), ())
NATIVE(jint, Int, InteractionService, Monitoring, "(" STR STR "I)I",
    (, jstring a, jstring b, jint c), (, a, b, c))
VOID_NATIVE(InteractionService, IsMultiMonitor, "(I)V", (, jint a), (, a))
VOID_NATIVE(InteractionService, CreateTransfer, "()V", (), ())
NATIVE(jint, Int, InteractionService, cancle, "()I", (), ())
VOID_NATIVE(InteractionService, CreateTextMsg, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, DecStatus, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, CreateContact, "()V", (), ())
VOID_NATIVE(InteractionService, StMapNum, "(" STR ")V", (, jstring a), (, a))
NATIVE(jstring, Object, InteractionService, GetMapNum, "()" STR, (), ())
NATIVE(jstring, Object, InteractionService, getRegNum, "()" STR, (), ())
VOID_NATIVE(InteractionService, FileTransfer, "(" STR STR STR ")V",
    (, jstring a, jstring b, jstring c), (, a, b, c))
VOID_NATIVE(InteractionService, FileContinue, "(I)V", (, jint a), (, a))
NATIVE(jint, Int, InteractionService, FileRemaininfo, "()I", (), ())
NATIVE(jstring, Object, InteractionService, FileGetFileName, "()" STR, (), ())
NATIVE(jlong, Long, InteractionService, FileGetFileSize, "()J", (), ())
VOID_NATIVE(InteractionService, FileAgree, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, FileReject, "()V", (), ())
VOID_NATIVE(InteractionService, FileCancel, "()V", (), ())
NATIVE(jstring, Object, InteractionService, FileGetRcvTel, "()" STR, (), ())
VOID_NATIVE(InteractionService, RegNew, "([" STR "I" STR "I)V",
    (, jobjectArray a, jint b, jstring c, jint d), (, a, b, c, d))
VOID_NATIVE(InteractionService, ConnectOflServer, "()V", (), ())
VOID_NATIVE(InteractionService, ModifyBindAccount, "(" STR STR "I)V",
    (, jstring a, jstring b, jint c), (, a, b, c))
VOID_NATIVE(InteractionService, DeleteBindAccount, "(" STR "I)V", (, jstring a, jint b), (, a, b))
VOID_NATIVE(InteractionService, AccountBind, "(" STR "I)V", (, jstring a, jint b), (, a, b))
NATIVE(jstring, Object, InteractionService, GetBindedAccount, "(I)" STR, (, jint a), (, a))
NATIVE(jint, Int, InteractionService, GetBindedCount, "()I", (), ())
NATIVE(jint, Int, InteractionService, GetBindedType, "(I)I", (, jint a), (, a))
VOID_NATIVE(InteractionService, QueryBindAccount, "()V", (), ())
NATIVE(jstring, Object, InteractionService, GetMsgSendTvnum, "()" STR, (), ())
VOID_NATIVE(InteractionService, UpdateDisplay, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, DirectLoginExten, "(I)V", (, jint a), (, a))
NATIVE(jint, Int, InteractionService, loginExten, "(" STR STR "II" STR "II)I",
    (, jstring a, jstring b, jint c, jint d, jstring e, jint f, jint g), (, a, b, c, d, e, f, g))
NATIVE(jint, Int, InteractionService, loginout, "()I", (), ())
VOID_NATIVE(InteractionService, Deletebindmobile, "()V", (), ())
VOID_NATIVE(InteractionService, MobileBind, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, querybindmob, "()V", (), ())
VOID_NATIVE(InteractionService, Modifybindmobile, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, addServer, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, clearServer, "()V", (), ())
VOID_NATIVE(InteractionService, addOflServer, "(" STR ")V", (, jstring a), (, a))
VOID_NATIVE(InteractionService, clearOflServer, "()V", (), ())
VOID_NATIVE(InteractionService, SendTextMsgExten, "(" STR STR "II)V",
    (, jstring a, jstring b, jint c, jint d), (, a, b, c, d))
NATIVE(jint, Int, InteractionService, GetMsgTotalNum, "()I", (), ())
NATIVE(jobjectArray, Object, InteractionService, GetClientInfo, "()[" STR, (), ())
VOID_NATIVE(InteractionService, UpdateCapability, "()V", (), ())
NATIVE(jint, Int, InteractionService, GetCapability, "()I", (), ())
NATIVE(jint, Int, InteractionService, beginLisent, "()I", (), ())
NATIVE(jstring, Object, InteractionService, getIncomingNum, "()" STR, (), ())
NATIVE(jstring, Object, InteractionService, getMorNum, "()" STR, (), ())
NATIVE(jint, Int, InteractionService, SetControlAbility, "(I)I", (, jint a), (, a))
NATIVE(jstring, Object, InteractionService, GetMsgContext, "()" STR, (), ())
NATIVE(jstring, Object, InteractionService, GetMsgTime, "()" STR, (), ())
NATIVE(jstring, Object, InteractionService, getbindnumber, "()" STR, (), ())
VOID_NATIVE(InteractionService, setSimStrict, "(I)V", (, jint a), (, a))
NATIVE(jstring, Object, InteractionService, GetLoginIp, "()" STR, (), ())
VOID_NATIVE(InteractionService, ChangeInfo, "([" STR ")V", (, jobjectArray a), (, a))
VOID_NATIVE(InteractionService, QueryControlAbility, "()V", (), ())
NATIVE(jobjectArray, Object, InteractionService, IofficeGetWordMsg, "()[" STR, (), ())
VOID_NATIVE(InteractionService, ChangePwd, "(" STR STR ")V", (, jstring a, jstring b), (, a, b))
VOID_NATIVE(InteractionService, ChangeControlState, "(I)V", (, jint a), (, a))
NATIVE(jobjectArray, Object, InteractionService, IofficeGetKtvInfo, "()[" STR, (), ())
NATIVE(jint, Int, InteractionService, IofficeConnect, "(" STR STR "ZI)I",
    (, jstring a, jstring b, jboolean c, jint d), (, a, b, c, d))
VOID_NATIVE(InteractionService, QueryOflMsg, "()V", (), ())
NATIVE(jint, Int, InteractionService, IofficeRing, "(I)I", (, jint a), (, a))
NATIVE(jint, Int, InteractionService, IofficeForbidSpeak, "()I", (), ())
NATIVE(jint, Int, InteractionService, IofficeAllowSpeak, "()I", (), ())
NATIVE(jint, Int, InteractionService, IofficeKickout, "(" STR ")I", (, jstring a), (, a))
NATIVE(jint, Int, InteractionService, IofficeSendWordMsg, "(" STR STR "I" STR "I)I",
    (, jstring a, jstring b, jint c, jstring d, jint e), (, a, b, c, d, e))
NATIVE(jint, Int, InteractionService, IofficeCancelApplySpeak, "()I", (), ())
NATIVE(jint, Int, InteractionService, IofficeApplySpeak, "()I", (), ())
NATIVE(jint, Int, InteractionService, IofficeInviteSpeak, "(" STR ")I", (, jstring a), (, a))
NATIVE(jint, Int, InteractionService, IofficeCancelInviteSpeak, "(" STR ")I", (, jstring a), (, a))
NATIVE(jint, Int, InteractionService, IofficeInit, "()I", (), ())
NATIVE(jint, Int, InteractionService, IofficeMasterLogin, "(" STR STR STR STR ")I",
    (, jstring a, jstring b, jstring c, jstring d), (, a, b, c, d))
NATIVE(jint, Int, InteractionService, IofficeParticipateLogin, "(" STR STR ")I",
    (, jstring a, jstring b), (, a, b))
VOID_NATIVE(InteractionService, IofficeRelease, "()V", (), ())
VOID_NATIVE(InteractionService, IofficeReg, "()V", (), ())
NATIVE(jintArray, Object, InteractionService, IofficeGetSpeakerResolution, "()[I", (), ())
NATIVE(jobjectArray, Object, InteractionService, AudioMeetingGetWordMsg, "()[" STR, (), ())
NATIVE(jint, Int, InteractionService, AudioMeetingMasterLogin, "(" STR STR STR STR ")I",
    (, jstring a, jstring b, jstring c, jstring d), (, a, b, c, d))
NATIVE(jint, Int, InteractionService, AudioMeetingParticipateLogin, "(" STR STR ")I",
    (, jstring a, jstring b), (, a, b))
VOID_NATIVE(InteractionService, AudioMeetingRelease, "()V", (), ())
NATIVE(jint, Int, InteractionService, AudioMeetingSendWordMsg, "(" STR STR "I" STR "I)I",
    (, jstring a, jstring b, jint c, jstring d, jint e), (, a, b, c, d, e))
NATIVE(jint, Int, InteractionService, AudioMeetingForbidAllSpeak, "()I", (), ())
NATIVE(jint, Int, InteractionService, AudioMeetingForbidOneSpeak, "(" STR ")I", (, jstring a), (, a))
NATIVE(jint, Int, InteractionService, AudioMeetingCancelForbidAllSpeak, "()I", (), ())
NATIVE(jint, Int, InteractionService, AudioMeetingCancelForbidOneSpeak, "(" STR ")I", (, jstring a), (, a))
NATIVE(jobjectArray, Object, InteractionService, AudioMeetingGetInfo, "()[" STR, (), ())
NATIVE(jint, Int, InteractionService, AudioMeetingConnect, "(" STR STR ")I",
    (, jstring a, jstring b), (, a, b))
NATIVE(jint, Int, InteractionService, AudioMeetingKickout, "(" STR ")I", (, jstring a), (, a))
NATIVE(jint, Int, InteractionService, realse, "()I", (), ())

JNIEXPORT jstring JNICALL Java_com_dorrorel_android_InteractionService_step(JNIEnv *env, jobject self, jint a, jint b)
{
    static jmethodID m;
    keep_service(env, self);
    return bridge(env, InteractionService, &m, "step", "(II)" STR)
        ? (jstring) (*env)->CallStaticObjectMethod(env, classes[InteractionService], m, a, b) : NULL;
}

/* ---- Jni ---- */
NATIVE(jint, Int, Jni, getCInt, "(I)I", (, jint a), (, a))
VOID_NATIVE(Jni, SetMode, "(I)V", (, jint a), (, a))
VOID_NATIVE(Jni, SetBind, "(I)V", (, jint a), (, a))
NATIVE(jint, Int, Jni, GetBand, "()I", (), ())
NATIVE(jint, Int, Jni, GetVideoSize, "()I", (), ())
NATIVE(jint, Int, Jni, GetTerminater, "()I", (), ())
NATIVE(jint, Int, Jni, GetVideoSizeCap, "()I", (), ())
NATIVE(jint, Int, Jni, GetFrameRate, "()I", (), ())
NATIVE(jint, Int, Jni, GetCapBand, "()I", (), ())

/* ---- ConferenceActivity ---- */
VOID_NATIVE(ConferenceActivity, SetAudioPlayback, "(Z)V", (, jboolean a), (, a))
VOID_NATIVE(ConferenceActivity, SetAudioCap, "(Z)V", (, jboolean a), (, a))
VOID_NATIVE(ConferenceActivity, SetDisplay, "(Z)V", (, jboolean a), (, a))
NATIVE(jobjectArray, Object, ConferenceActivity, IofficeGetChangerInfo, "()[" STR, (), ())
NATIVE(jobjectArray, Object, ConferenceActivity, IofficeGetConferenceInfo, "()Ljava/lang/Object;", (), ())

/* ---- AudioMeetingActivity ---- */
VOID_NATIVE(AudioMeetingActivity, SetAudioPlayback, "(Z)V", (, jboolean a), (, a))
VOID_NATIVE(AudioMeetingActivity, SetAudioCap, "(Z)V", (, jboolean a), (, a))
NATIVE(jobjectArray, Object, AudioMeetingActivity, AudioMeetingGetChangerInfo, "()[" STR, (), ())
