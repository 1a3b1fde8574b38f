// Stand-in for the Rx library's Single, under the obfuscated names the app calls: a() runs the work
// on a background thread and hands its result or its error to the main thread.
package io.reactivex;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class Single<T> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private final Callable<T> work;

    public Single(Callable<T> work) {
        this.work = work;
    }

    public void a(Consumer<T> onSuccess) {
        a(onSuccess, error -> Log.e("Single", "Unhandled error", error));
    }

    public void a(Consumer<T> onSuccess, Consumer<Throwable> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try {
                T result = work.call();
                main.post(() -> onSuccess.accept(result));
            } catch (Exception e) {
                main.post(() -> onError.accept(e));
            }
        });
    }
}
