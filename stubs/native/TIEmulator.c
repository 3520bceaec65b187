/*
 * Stand-in for the native TI-84 emulator library "TIEmulator", which can't be had.
 *
 * It holds only the native methods of com.ti.eps.emu.TIEmulator84 that TI84Test's path calls:
 * CreateEmulator makes an emulator whose 96x64 one-bit screen is blank and keeps its address in
 * the object's m_pEmu field; DestroyEmulator frees it and clears the field. It emulates no
 * calculator.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* One byte per eight pixels of the 96x64 screen, TIEmulator84.m_lcdbytes_len bytes. */
typedef struct {
    unsigned char screen[96 * 64 / 8];
} Emulator;

static jfieldID emulatorField(JNIEnv *env, jobject self)
{
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_pEmu", "J");
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_CreateEmulator(JNIEnv *env, jobject self)
{
    Emulator *emulator = calloc(1, sizeof(Emulator));
    (*env)->SetLongField(env, self, emulatorField(env, self), (jlong) (intptr_t) emulator);
}

JNIEXPORT void JNICALL Java_com_ti_eps_emu_TIEmulator84_DestroyEmulator(JNIEnv *env, jobject self)
{
    jfieldID field = emulatorField(env, self);
    free((void *) (intptr_t) (*env)->GetLongField(env, self, field));
    (*env)->SetLongField(env, self, field, 0);
}
