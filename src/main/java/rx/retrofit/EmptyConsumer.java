/*
 * Implements several unrelated callback interfaces with fixed, mostly empty behaviour. The kind
 * passed at construction changes the results of h() and toString(). Most methods ignore their
 * arguments or do nothing. c wraps a File in a FileDataSource, e invokes the listener's i at once,
 * and applyOffset forwards only its first value.
 */
package rx.retrofit;

import androidx.databinding.F_2;
import androidx.databinding.G_2;

import com.google.gson.internal.m_2;
import com.google.gson.internal.n_2;

import decode.ResourceDecoder;

import files.FileDataSource;

import functions.Consumer;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;

import layout.OffsetReceiver;

import resource.Resource;

public class EmptyConsumer implements Consumer, androidx.databinding.e, com.bumptech.glide.manager.c_2,
        com.google.firebase.crashlytics.internal.metadata.c_2, n_2, ResourceDecoder {
    public static EmptyConsumer instance;

    public final int kind;

    public EmptyConsumer(int n) {
        this.kind = n;
    }

    @Override
    public void a() {
    }

    @Override
    public void accept(Object p0) {

    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public Resource c(int n, int n2, Object o) {
        // The argument o must be a File, or the cast throws ClassCastException; n and n2 are
        // ignored.
        File source = (File)o;
        return new FileDataSource(source);
    }

    @Override
    public G_2 d(F_2 binding, int n, ReferenceQueue referenceQueue) {
        return (G_2) new androidx.core.view.inputmethod.d_2(binding, n, referenceQueue).d;
    }

    @Override
    public void e(com.bumptech.glide.manager.d_2 listener) {
        listener.i();
    }

    public void applyOffset(float n, float n2, OffsetReceiver type) {
        // n2 is dropped, so only the first offset reaches the receiver.
        type.setOffset(n);
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public Object h() {
        // Kind 10 yields a new ArrayDeque on each call, and every other kind yields a new m_2
        // built with true.
        switch(kind) {
        case 10:
            return new ArrayDeque();
        default:
            return new m_2(true);
        }
    }

    @Override
    public String toString() {
        switch(kind) {
        // Only kind 4 has a fixed name; Preconditions builds its shared emptyScheduler with kind
        // 4.
        case 4:
            return "EmptyConsumer";
        default:
            return super.toString();
        }
    }
}
