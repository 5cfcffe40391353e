/*
 * Blocks on Play services tasks with bounded waits and builds derived tasks whose outcome is
 * copied from others through TaskCompletionSource. await and awaitUninterruptibly are the blocking
 * side. call chains an executor-run callable to the task it returns. firstOf and firstOfDirect
 * race two tasks so the first to finish settles the result.
 */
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

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Blocking helpers and combinators over Task and TaskCompletionSource. Every listener here returns null, so only its
 * side effects matter.
 */
public final class TaskUtils {
    /**
     * Latch countdowns run here rather than on the default main-thread executor, so a main-thread
     * caller blocked in await can still be released.
     */
    private static final ExecutorService continuationExecutor = ThreadPools.create("awaitEvenIfOnMainThread task continuation executor");
    public static <T> T await(Task<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);

        task.continueWith(continuationExecutor, t -> countDownLatch(latch, t));
        // The main thread waits a shorter time than other threads.
        if(Looper.getMainLooper() == Looper.myLooper()) {
            latch.await(3, TimeUnit.SECONDS);
        }else {
            latch.await(4, TimeUnit.SECONDS);
        }

        // The latch result is not checked and the state is read in this order, so a task still
        // running after the wait, for example 3 seconds on the main thread, ends in
        // TimeoutException.
        if(task.isSuccessful()) return task.getResult();
        if(task.isCanceled()) throw new CancellationException("Task is already canceled");
        if(task.isComplete()) throw new IllegalStateException(task.getException());

        throw new TimeoutException();
    }

    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long remainingNanos = unit.toNanos(timeout);
            long end = System.nanoTime() + remainingNanos;

            while (true) {
                try {
                    // CountDownLatch treats negative timeouts just like zero.
                    return latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    // Remaining time is measured against the fixed deadline, so a 2 second wait
                    // interrupted after 0.5 seconds resumes for about 1.5 seconds.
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
     * The callable runs on the executor and itself returns a Task; the returned result is filled
     * from that inner one.
     */
    public static <T> Task<T> call(Executor executor, Callable<Task<T>> callable) {
        TaskCompletionSource<T> source = new TaskCompletionSource<T>();
        executor.execute(() -> runCallable(callable, executor, source));
        return source.getTask();
    }

    private static Object countDownLatch(CountDownLatch latch, Task task) {
        // Counts down whatever the task's outcome, so await also wakes on failure and
        // cancellation.
        latch.countDown();
        return null;
    }

    private static Object transferResult(TaskCompletionSource source, Task task) {
        if(task.isSuccessful()) {
            source.setResult(task.getResult());
        }else if(task.getException() != null) {
            source.setException(task.getException());
        }
        return null;
    }

    private static void runCallable(Callable callable, Executor executor, TaskCompletionSource source) {
        // The inner task's outcome reaches the returned task through transferResult, run on the
        // same executor.
        try {
            ((Task)(callable.call())).continueWith(executor, t -> transferResult(source, t));
        } catch (Exception e) {
            // An exception thrown by the callable itself fails the returned task directly.
            source.setException(e);
        }
    }

    private static Void propagateResult(TaskCompletionSource source, Task task) {
        if(task.isSuccessful()) {
            // trySet calls make the later of two racing tasks a no-op instead of throwing on an
            // already completed source.
            source.trySetResult(task.getResult());
        }else if(task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    private static Void propagateFailure(TaskCompletionSource source, Task task) {
        if(task.isSuccessful()) {
            source.trySetResult(task.getResult());
        }else if(task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    public static <T> Task<T> firstOf(Executor executor,
                                     Task<T> task0,
                                     Task<T> task1) {
        TaskCompletionSource<T> source = new TaskCompletionSource<T>();
        // One continuation serves both tasks, so whichever finishes first decides, by success or
        // failure. If task1 fails with an exception before task0 succeeds, the result is that
        // failure.
        Continuation listener = t -> propagateFailure(source, t);
        task0.continueWith(executor, listener);
        task1.continueWith(executor, listener);
        return source.getTask();
    }

    @SuppressLint("TaskMainThread")
    public static <T> Task<T> firstOfDirect(Task<T> task0, Task<T> task1) {
        TaskCompletionSource<T> source = new TaskCompletionSource<T>();
        Continuation listener = t -> propagateResult(source, t);
        // Without an executor these continuations run on the main thread; the TaskMainThread lint
        // check is suppressed for this method.
        task0.continueWith(listener);
        task1.continueWith(listener);

        return source.getTask();
    }
}
