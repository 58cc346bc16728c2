/*
 * Stand-in for the log service's native library liblgt (libvpoly and libvzan_log, which it comes
 * with, are built empty): the five native methods of com.vellevik.logutil.LgtUploadLogUtils.
 * init keeps the caller's identity, create opens <dir>lgt.log, uploadMsg appends a line to it and
 * uploadLocalFile POSTs a file to a plain http:// URL, telling the listener how it went.
 */
#include <jni.h>
#include <errno.h>
#include <netdb.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <unistd.h>

typedef struct {
    char *appid, *app_name, *app_version, *host, *nickname;
    int debug;
    FILE *log;
} lgt_t;

static char *dup_string(JNIEnv *env, jstring s) {
    if (s == NULL) return strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

JNIEXPORT jlong JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1init(JNIEnv *env, jobject self,
        jstring appid, jstring app_name, jstring app_version, jstring host, jstring nickname) {
    lgt_t *lgt = calloc(1, sizeof(lgt_t));
    lgt->appid = dup_string(env, appid);
    lgt->app_name = dup_string(env, app_name);
    lgt->app_version = dup_string(env, app_version);
    lgt->host = dup_string(env, host);
    lgt->nickname = dup_string(env, nickname);
    return (jlong) (intptr_t) lgt;
}

JNIEXPORT void JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1set_1log_1debug(JNIEnv *env, jobject self,
        jlong instance, jboolean debug) {
    ((lgt_t *) (intptr_t) instance)->debug = debug;
}

JNIEXPORT jlong JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1create(JNIEnv *env, jobject self,
        jlong instance, jstring dir, jint num, jint hour, jboolean compress, jboolean encode) {
    lgt_t *lgt = (lgt_t *) (intptr_t) instance;
    char *path = dup_string(env, dir);
    /* make each missing directory of the path; dir ends with '/' */
    for (char *p = path + 1; *p; p++) {
        if (*p == '/') {
            *p = '\0';
            mkdir(path, 0755);
            *p = '/';
        }
    }
    char file[4096];
    snprintf(file, sizeof file, "%slgt.log", path);
    free(path);
    if (lgt->log) fclose(lgt->log);
    lgt->log = fopen(file, "a");
    return instance;
}

JNIEXPORT void JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1uplaod_1msg(JNIEnv *env, jobject self,
        jlong instance, jstring msg) {
    lgt_t *lgt = (lgt_t *) (intptr_t) instance;
    char *text = dup_string(env, msg);
    if (lgt->log) {
        fprintf(lgt->log, "%s\n", text);
        fflush(lgt->log);
    }
    if (lgt->debug) fprintf(stderr, "lgt: %s\n", text);
    free(text);
}

/* POSTs the file to an http://host[:port]/path URL; returns 1 on a 2xx answer, else 0 with why in out */
static int post_file(lgt_t *lgt, const char *url, const char *file_path, char *out, size_t out_len) {
    FILE *f = fopen(file_path, "rb");
    if (!f) {
        snprintf(out, out_len, "cannot open %s: %s", file_path, strerror(errno));
        return 0;
    }
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *body = malloc(size > 0 ? size : 1);
    size = (long) fread(body, 1, size, f);
    fclose(f);

    char host[256] = "", port[16] = "80";
    const char *path = "/";
    if (strncmp(url, "http://", 7) != 0) {
        snprintf(out, out_len, "not an http:// URL: %s", url);
        free(body);
        return 0;
    }
    const char *start = url + 7, *slash = strchr(start, '/'), *end = slash ? slash : start + strlen(start);
    if (slash) path = slash;
    const char *colon = memchr(start, ':', end - start);
    snprintf(host, sizeof host, "%.*s", (int) ((colon ? colon : end) - start), start);
    if (colon) snprintf(port, sizeof port, "%.*s", (int) (end - colon - 1), colon + 1);

    struct addrinfo hints = {0}, *addr;
    hints.ai_socktype = SOCK_STREAM;
    int fd = -1, rc = getaddrinfo(host, port, &hints, &addr);
    if (rc != 0) {
        snprintf(out, out_len, "cannot resolve %s: %s", host, gai_strerror(rc));
        free(body);
        return 0;
    }
    fd = socket(addr->ai_family, addr->ai_socktype, addr->ai_protocol);
    if (fd < 0 || connect(fd, addr->ai_addr, addr->ai_addrlen) != 0) {
        snprintf(out, out_len, "cannot connect to %s:%s: %s", host, port, strerror(errno));
        freeaddrinfo(addr);
        if (fd >= 0) close(fd);
        free(body);
        return 0;
    }
    freeaddrinfo(addr);

    char head[2048];
    int head_len = snprintf(head, sizeof head,
            "POST %s HTTP/1.1\r\nHost: %s:%s\r\nContent-Type: application/octet-stream\r\n"
            "Content-Length: %ld\r\nX-App-Id: %s\r\nX-App-Version: %s\r\nConnection: close\r\n\r\n",
            path, host, port, size, lgt->appid, lgt->app_version);
    int ok = send(fd, head, head_len, 0) == head_len;
    for (long sent = 0; ok && sent < size;) {
        ssize_t n = send(fd, body + sent, size - sent, 0);
        ok = n > 0;
        sent += n;
    }
    free(body);

    char reply[512];
    ssize_t got = ok ? recv(fd, reply, sizeof reply - 1, 0) : -1;
    close(fd);
    if (got <= 0) {
        snprintf(out, out_len, "no answer from %s:%s", host, port);
        return 0;
    }
    reply[got] = '\0';
    reply[strcspn(reply, "\r\n")] = '\0';
    snprintf(out, out_len, "%s", reply);
    int status = 0;
    sscanf(reply, "HTTP/%*s %d", &status);
    return status >= 200 && status < 300;
}

JNIEXPORT void JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1uplaod_1local_1file(JNIEnv *env, jobject self,
        jlong instance, jstring upload_url, jstring file_path, jobject listener) {
    lgt_t *lgt = (lgt_t *) (intptr_t) instance;
    char *url = dup_string(env, upload_url), *path = dup_string(env, file_path), message[1024];
    int success = post_file(lgt, url, path, message, sizeof message);
    free(url);
    free(path);
    if (lgt->debug) fprintf(stderr, "lgt: upload %s: %s\n", success ? "ok" : "failed", message);
    if (listener != NULL) {
        jclass cls = (*env)->GetObjectClass(env, listener);
        jmethodID on_result = (*env)->GetMethodID(env, cls, "onUploadResult", "(ZLjava/lang/String;)V");
        (*env)->CallVoidMethod(env, listener, on_result, (jboolean) success, (*env)->NewStringUTF(env, message));
    }
}
