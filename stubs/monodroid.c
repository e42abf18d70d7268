/*
 * Stand-in for the Mono runtime's native side: binds each native that a Java peer lists in
 * __md_methods to a handler of its signature's shape. A handler asks Runtime.base for the method
 * that the running native overrides and calls it non-virtually, as a managed override that only
 * calls its base does; where there is none it does nothing.
 */
#include <jni.h>
#include <string.h>

static jclass runtime;
static jmethodID base_of, declaring_class;

static jmethodID base (JNIEnv *env, jclass *type)
{
	jobject method = (*env)->CallStaticObjectMethod (env, runtime, base_of);
	if (method == NULL)
		return NULL;
	*type = (*env)->CallObjectMethod (env, method, declaring_class);
	return (*env)->FromReflectedMethod (env, method);
}

static void v (JNIEnv *env, jobject self)
{
	jclass type; jmethodID m = base (env, &type);
	if (m) (*env)->CallNonvirtualVoidMethod (env, self, type, m);
}

static void v_l (JNIEnv *env, jobject self, jobject a)
{
	jclass type; jmethodID m = base (env, &type);
	if (m) (*env)->CallNonvirtualVoidMethod (env, self, type, m, a);
}

static void v_ill (JNIEnv *env, jobject self, jint a, jobject b, jobject c)
{
	jclass type; jmethodID m = base (env, &type);
	if (m) (*env)->CallNonvirtualVoidMethod (env, self, type, m, a, b, c);
}

static jboolean z_l (JNIEnv *env, jobject self, jobject a)
{
	jclass type; jmethodID m = base (env, &type);
	return m ? (*env)->CallNonvirtualBooleanMethod (env, self, type, m, a) : JNI_FALSE;
}

static jboolean z_il (JNIEnv *env, jobject self, jint a, jobject b)
{
	jclass type; jmethodID m = base (env, &type);
	return m ? (*env)->CallNonvirtualBooleanMethod (env, self, type, m, a, b) : JNI_FALSE;
}

static jobject l_lll (JNIEnv *env, jobject self, jobject a, jobject b, jobject c)
{
	jclass type; jmethodID m = base (env, &type);
	return m ? (*env)->CallNonvirtualObjectMethod (env, self, type, m, a, b, c) : NULL;
}

static const struct { const char *shape; void *handler; } handlers[] = {
	{ "()V", v }, { "(L)V", v_l }, { "(ILL)V", v_ill }, { "(L)Z", z_l }, { "(IL)Z", z_il }, { "(LLL)L", l_lll },
};

/* The signature with each reference type, arrays included, written as L. */
static void shape (const char *signature, char *out)
{
	for (; *signature; signature++) {
		if (*signature == 'L' || *signature == '[') {
			while (*signature == '[')
				signature++;
			if (*signature == 'L')
				signature = strchr (signature, ';');
			*out++ = 'L';
		} else {
			*out++ = *signature;
		}
	}
	*out = 0;
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass klass, jclass type, jstring name, jstring signature)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef (env, klass);
		base_of = (*env)->GetStaticMethodID (env, klass, "base", "()Ljava/lang/reflect/Method;");
		declaring_class = (*env)->GetMethodID (env, (*env)->FindClass (env, "java/lang/reflect/Method"), "getDeclaringClass", "()Ljava/lang/Class;");
	}
	const char *n = (*env)->GetStringUTFChars (env, name, NULL);
	const char *s = (*env)->GetStringUTFChars (env, signature, NULL);
	char sh [strlen (s) + 1];
	shape (s, sh);
	JNINativeMethod method = { (char *) n, (char *) s, NULL };
	for (size_t i = 0; i < sizeof handlers / sizeof handlers [0]; i++)
		if (strcmp (handlers [i].shape, sh) == 0)
			method.fnPtr = handlers [i].handler;
	if (method.fnPtr == NULL)
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/UnsatisfiedLinkError"), s);
	else
		(*env)->RegisterNatives (env, type, &method, 1);
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, s);
}
