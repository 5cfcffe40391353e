package app.tasks;

import android.annotation.SuppressLint;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import y6.b_2;
import y6.j_2;
import y6.k_2;

/**
 * Blocking helpers and combinators over j_2 and k_2. Every listener here returns null, so only its
 * side effects matter.
 */
public final class TaskUtils {
    /**
     * Its own pool, so the latch is counted down even when the caller blocking in await is the
     * main thread.
     */
    private static final ExecutorService continuationExecutor = ThreadPools.create("awaitEvenIfOnMainThread task continuation executor");
    public static <T> T await(j_2<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);

        // The listener only releases the latch; the outcome is read back from the task after the
        // wait.
        task.g(continuationExecutor, t -> countDownLatch(latch, t));
        // The main thread waits a shorter time than other threads.
        if(Looper.getMainLooper() == Looper.myLooper()) {
            // The boolean result of the wait is ignored. The state checks below decide, so a task
            // that finishes just as the wait expires still returns its value.
            latch.await(3, TimeUnit.SECONDS);
        }else {
            latch.await(4, TimeUnit.SECONDS);
        }

        if(task.p()) return task.l();
        if(task.n()) throw new CancellationException("Task is already canceled");
        if(task.o()) throw new IllegalStateException(task.k());

        // Reached only when none of the three checks holds after the wait.
        throw new TimeoutException();
    }

    /**
     * Waits up to the timeout even if interrupted. Returns true if the latch reached zero and
     * false on timeout.
     */
    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            // A fixed deadline, so a retry after an interrupt only waits for the time left. For
            // example, a 2 s timeout interrupted after 0.5 s resumes with 1.5 s.
            long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    // CountDownLatch treats negative timeouts just like zero.
                    return latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        } finally {
            // Restore the interrupt flag swallowed while waiting.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
    /**
     * The callable runs on the executor and itself returns a j_2; the returned result is filled
     * from that inner one.
     */
    public static <T> j_2<T> call(Executor executor, Callable<j_2<T>> callable) {
        k_2<T> source = new k_2<T>();
        executor.execute(() -> runCallable(callable, executor, source));
        return source.a();
    }

    private static Object countDownLatch(CountDownLatch latch, j_2 task) {
        latch.countDown();
        return null;
    }

    /**
     * When neither branch applies, source is left unchanged.
     */
    private static Object transferResult(k_2 source, j_2 task) {
        if(task.p()) {
            source.c(task.l());
        }else if(task.k() != null) {
            source.b(task.k());
        }
        return null;
    }

    private static void runCallable(Callable callable, Executor executor, k_2 source) {
        try {
            ((j_2)(callable.call())).g(executor, t -> transferResult(source, t));
        } catch (Exception e) {
            source.b(e);
        }
    }

    private static Void propagateResult(k_2 source, j_2 task) {
        if(task.p()) {
            source.e(task.l());
        }else if(task.k() != null) {
            source.d(task.k());
        }
        return null;
    }

    private static Void propagateFailure(k_2 source, j_2 task) {
        if(task.p()) {
            source.e(task.l());
        }else if(task.k() != null) {
            source.d(task.k());
        }
        return null;
    }

    public static <T> j_2<T> firstOf(Executor executor,
                                     j_2<T> task0,
                                     j_2<T> task1) {
        k_2<T> source = new k_2<T>();
        // One listener instance is shared by both tasks, so either of them can fill source.
        b_2 listener = t -> propagateFailure(source, t);
        task0.g(executor, listener);
        task1.g(executor, listener);
        return source.a();
    }

    @SuppressLint("TaskMainThread")
    public static <T> j_2<T> firstOfDirect(j_2<T> task0, j_2<T> task1) {
        k_2<T> source = new k_2<T>();
        b_2 listener = t -> propagateResult(source, t);
        // Registered with no executor argument, unlike firstOf.
        task0.h(listener);
        task1.h(listener);

        return source.a();
    }
}
