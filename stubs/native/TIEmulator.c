/*
 * Stand-in for the native TI-84 emulator library "TIEmulator", which can't be had.
 *
 * It holds every native method of com.ti.eps.emu.TIEmulator84 that its Java code calls (all but
 * RestoreState and SaveCalculatorState, which nothing calls), and keeps only the state another
 * call reads back. It emulates no calculator:
 * - CreateEmulator makes an emulator whose 96x64 one-bit screen is blank and keeps its address in
 *   the object's m_pEmu field; DestroyEmulator frees it and clears the field.
 * - PressKey, HoldKey, PushKeyDown and ReleaseKey (which answers 0) light one bit of the screen,
 *   computed from the key's name; GoHome clears the screen; GetScreenData copies it out.
 * - Pause and Stop stop it running, Stop also turns it off; Continue runs it and turns it on.
 * - SendFile keeps the file's name (without its folder) and bytes; doesFileExist, getDirectory
 *   and getFile read them back. The transfer is done at once (progress 100).
 * - GetActionHandle keeps an action's key names; GetNonPersistentActionScreen gives the screen
 *   with them applied, and DoNonPersistentAction(s) apply them to the screen when told to post.
 * - Ans is null, no mode is on, the screen type is always Home, clock and throttle are fixed.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* One byte per eight pixels of the 96x64 screen, TIEmulator84.m_lcdbytes_len bytes. */
#define SCREEN_BYTES (96 * 64 / 8)

/* TIEmulatorScreenType.TICalcScreenType_Home.getEnumIndex() */
#define SCREEN_TYPE_HOME 1

/* A file sent to the calculator. */
typedef struct File {
    char *name;
    unsigned char *data;
    long size;
    struct File *next;
} File;

/* A non-persistent action: the key names it presses. */
typedef struct Action {
    int keyCount;
    char **keys;
    struct Action *next;
} Action;

typedef struct {
    unsigned char screen[SCREEN_BYTES];
    jboolean on;
    jboolean running;
    File *files;
    Action *actions;
} Emulator;

static jfieldID emulatorField(JNIEnv *env, jobject self)
{
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_pEmu", "J");
}

static Emulator *emulatorOf(JNIEnv *env, jobject self)
{
    return (Emulator *) (intptr_t) (*env)->GetLongField(env, self, emulatorField(env, self));
}

/* Lights the screen bit that the key's name gives. */
static void lightKey(unsigned char *screen, const char *keyName)
{
    unsigned long hash = 5381;
    for (const char *c = keyName; *c; c++)
        hash = hash * 33 + (unsigned char) *c;
    hash %= SCREEN_BYTES * 8;
    screen[hash / 8] |= (unsigned char) (0x80 >> (hash % 8));
}

static void pressKey(JNIEnv *env, jobject self, jstring keyName)
{
    const char *name = (*env)->GetStringUTFChars(env, keyName, NULL);
    lightKey(emulatorOf(env, self)->screen, name);
    (*env)->ReleaseStringUTFChars(env, keyName, name);
}

static void applyAction(unsigned char *screen, jlong handle)
{
    Action *action = (Action *) (intptr_t) handle;
    for (int i = 0; i < action->keyCount; i++)
        lightKey(screen, action->keys[i]);
}

static void copyScreen(JNIEnv *env, const unsigned char *screen, jbyteArray screenData)
{
    (*env)->SetByteArrayRegion(env, screenData, 0, SCREEN_BYTES, (const jbyte *) screen);
}

static File *findFile(Emulator *emulator, const char *name)
{
    File *file = emulator->files;
    while (file && strcmp(file->name, name) != 0)
        file = file->next;
    return file;
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_CreateEmulator(JNIEnv *env, jobject self)
{
    Emulator *emulator = calloc(1, sizeof(Emulator));
    emulator->on = JNI_TRUE;
    emulator->running = JNI_TRUE;
    (*env)->SetLongField(env, self, emulatorField(env, self), (jlong) (intptr_t) emulator);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_DestroyEmulator(JNIEnv *env, jobject self)
{
    jfieldID field = emulatorField(env, self);
    Emulator *emulator = (Emulator *) (intptr_t) (*env)->GetLongField(env, self, field);
    if (emulator) {
        while (emulator->files) {
            File *file = emulator->files;
            emulator->files = file->next;
            free(file->name);
            free(file->data);
            free(file);
        }
        while (emulator->actions) {
            Action *action = emulator->actions;
            emulator->actions = action->next;
            for (int i = 0; i < action->keyCount; i++)
                free(action->keys[i]);
            free(action->keys);
            free(action);
        }
    }
    free(emulator);
    (*env)->SetLongField(env, self, field, 0);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_GetScreenData(JNIEnv *env, jobject self, jbyteArray screenData)
{
    copyScreen(env, emulatorOf(env, self)->screen, screenData);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_PressKey(JNIEnv *env, jobject self, jstring keyName, jboolean wait)
{
    pressKey(env, self, keyName);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_HoldKey(JNIEnv *env, jobject self, jstring keyName, jint ticksWaitBeforeRelease)
{
    pressKey(env, self, keyName);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_PushKeyDown(JNIEnv *env, jobject self, jstring keyName)
{
    pressKey(env, self, keyName);
}

JNIEXPORT jint JNICALL Java_com_ti_eps_emu_TIEmulator84_ReleaseKey(JNIEnv *env, jobject self, jstring keyName, jboolean waitForKeyAccepted)
{
    pressKey(env, self, keyName);
    return 0;
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_GetNonPersistentActionScreen(JNIEnv *env, jobject self, jlong action, jbyteArray screenData)
{
    unsigned char screen[SCREEN_BYTES];
    memcpy(screen, emulatorOf(env, self)->screen, SCREEN_BYTES);
    applyAction(screen, action);
    copyScreen(env, screen, screenData);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_WaitForCursorOff(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_Pause(JNIEnv *env, jobject self)
{
    emulatorOf(env, self)->running = JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_Stop(JNIEnv *env, jobject self)
{
    Emulator *emulator = emulatorOf(env, self);
    emulator->running = JNI_FALSE;
    emulator->on = JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_Continue(JNIEnv *env, jobject self)
{
    Emulator *emulator = emulatorOf(env, self);
    emulator->running = JNI_TRUE;
    emulator->on = JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_GoHome(JNIEnv *env, jobject self)
{
    memset(emulatorOf(env, self)->screen, 0, SCREEN_BYTES);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_SendFile(JNIEnv *env, jobject self, jstring fileName)
{
    Emulator *emulator = emulatorOf(env, self);
    const char *path = (*env)->GetStringUTFChars(env, fileName, NULL);
    FILE *in = fopen(path, "rb");
    if (in) {
        const char *slash = strrchr(path, '/');
        const char *name = slash ? slash + 1 : path;
        File *file = findFile(emulator, name);
        if (!file) {
            file = calloc(1, sizeof(File));
            file->name = strdup(name);
            file->next = emulator->files;
            emulator->files = file;
        }
        fseek(in, 0, SEEK_END);
        file->size = ftell(in);
        rewind(in);
        free(file->data);
        file->data = malloc(file->size);
        file->size = fread(file->data, 1, file->size, in);
        fclose(in);
    }
    (*env)->ReleaseStringUTFChars(env, fileName, path);
}

JNIEXPORT jint JNICALL Java_com_ti_eps_emu_TIEmulator84_GetFileTransferProgress(JNIEnv *env, jobject self, jboolean wait)
{
    return 100;
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_getFile(JNIEnv *env, jobject self, jstring nameOnCalc, jstring fileName, jstring fileDestination)
{
    const char *name = (*env)->GetStringUTFChars(env, nameOnCalc, NULL);
    File *file = findFile(emulatorOf(env, self), name);
    (*env)->ReleaseStringUTFChars(env, nameOnCalc, name);
    if (!file)
        return;
    const char *folder = (*env)->GetStringUTFChars(env, fileDestination, NULL);
    const char *pcName = (*env)->GetStringUTFChars(env, fileName, NULL);
    char *path = malloc(strlen(folder) + strlen(pcName) + 2);
    sprintf(path, "%s/%s", folder, pcName);
    FILE *out = fopen(path, "wb");
    if (out) {
        fwrite(file->data, 1, file->size, out);
        fclose(out);
    }
    free(path);
    (*env)->ReleaseStringUTFChars(env, fileName, pcName);
    (*env)->ReleaseStringUTFChars(env, fileDestination, folder);
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_doesFileExist(JNIEnv *env, jobject self, jstring fileName)
{
    const char *name = (*env)->GetStringUTFChars(env, fileName, NULL);
    jboolean exists = findFile(emulatorOf(env, self), name) ? JNI_TRUE : JNI_FALSE;
    (*env)->ReleaseStringUTFChars(env, fileName, name);
    return exists;
}

JNIEXPORT jobjectArray JNICALL Java_com_ti_eps_emu_TIEmulator84_getDirectory(JNIEnv *env, jobject self)
{
    Emulator *emulator = emulatorOf(env, self);
    jsize count = 0;
    for (File *file = emulator->files; file; file = file->next)
        count++;
    jobjectArray names = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (File *file = emulator->files; file; file = file->next)
        (*env)->SetObjectArrayElement(env, names, --count, (*env)->NewStringUTF(env, file->name));
    return names;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_shouldLastKeyTriggerNonPersistentAction(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_IsCalcOn(JNIEnv *env, jobject self)
{
    return emulatorOf(env, self)->on;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_IsCalcRunning(JNIEnv *env, jobject self)
{
    return emulatorOf(env, self)->running;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_in2ndMode(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_inAlphaMode(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_inAlphaLockMode(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jobject JNICALL Java_com_ti_eps_emu_TIEmulator84_getAns(JNIEnv *env, jobject self)
{
    return NULL;
}

/* The TI-84 Plus's 15 MHz, in MHz. */
JNIEXPORT jfloat JNICALL Java_com_ti_eps_emu_TIEmulator84_getEmulatedClockSpeed(JNIEnv *env, jobject self)
{
    return 15.0f;
}

/* No throttling. */
JNIEXPORT jint JNICALL Java_com_ti_eps_emu_TIEmulator84_getSpeedThrottleInterval(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ti_eps_emu_TIEmulator84_getCurrentScreenTypeIndex(JNIEnv *env, jobject self)
{
    return SCREEN_TYPE_HOME;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_isGraphDirty(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_ti_eps_emu_TIEmulator84_GetActionHandle(JNIEnv *env, jobject self, jobjectArray keys, jint resultScreenIndex)
{
    Emulator *emulator = emulatorOf(env, self);
    Action *action = calloc(1, sizeof(Action));
    action->keyCount = (*env)->GetArrayLength(env, keys);
    action->keys = calloc(action->keyCount, sizeof(char *));
    for (int i = 0; i < action->keyCount; i++) {
        jstring key = (*env)->GetObjectArrayElement(env, keys, i);
        const char *name = (*env)->GetStringUTFChars(env, key, NULL);
        action->keys[i] = strdup(name);
        (*env)->ReleaseStringUTFChars(env, key, name);
        (*env)->DeleteLocalRef(env, key);
    }
    action->next = emulator->actions;
    emulator->actions = action;
    return (jlong) (intptr_t) action;
}

JNIEXPORT jboolean JNICALL Java_com_ti_eps_emu_TIEmulator84_PrepForNonPersistentActions(JNIEnv *env, jobject self)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_DoNonPersistentAction(JNIEnv *env, jobject self, jlong action, jboolean postCurrentState)
{
    if (postCurrentState)
        applyAction(emulatorOf(env, self)->screen, action);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_DoNonPersistentActions(JNIEnv *env, jobject self, jlongArray actions, jboolean postCurrentState)
{
    if (!postCurrentState)
        return;
    unsigned char *screen = emulatorOf(env, self)->screen;
    jsize count = (*env)->GetArrayLength(env, actions);
    jlong *handles = (*env)->GetLongArrayElements(env, actions, NULL);
    for (jsize i = 0; i < count; i++)
        applyAction(screen, handles[i]);
    (*env)->ReleaseLongArrayElements(env, actions, handles, JNI_ABORT);
}
