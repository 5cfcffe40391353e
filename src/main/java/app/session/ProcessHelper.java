/*
 * Looks up the processes that belong to the calling app. getRunningProcesses asks the activity
 * service for running processes, keeps those with the app's uid, and wraps each in a
 * ProcessDetails. The one whose name equals the application's process name is marked as the
 * default. getCurrentProcess searches that list for this process's pid. If the pid is missing, it
 * builds a fallback entry from getProcessName with importance 0 and the default flag false. A
 * single shared instance is exposed, and it holds no state.
 */
package app.session;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.google.android.gms.common.util.ProcessUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ProcessHelper {
    public static final ProcessHelper instance = new ProcessHelper();

    private ProcessHelper() {
    }

    private final ProcessDetails createDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        return new ProcessDetails(processName, pid, importance, isDefaultProcess);
    }

    /**
     * Returns this app's processes as ProcessDetails, falling back to CollectionsKt.emptyList() when the activity
     * service or its process list is unavailable.
     */
    public final List<ProcessDetails> getRunningProcesses(Context context) {
        List runningAppProcesses;
        // The uid picks out processes that belong to this app. defaultProcessName is the
        // application's configured process name and decides the default flag.
        int uid = context.getApplicationInfo().uid;
        String defaultProcessName = context.getApplicationInfo().processName;
        // "activity" is the name of the ActivityManager service. The instanceof check turns any
        // other result into null, which leads to the empty list below.
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        if (activityManager == null || (runningAppProcesses = activityManager.getRunningAppProcesses()) == null) {
            runningAppProcesses = CollectionsKt.emptyList();
        }
        // Null entries are removed before their uid is read.
        Iterable iterableAsIterable = (Iterable) CollectionsKt.filterNotNull((Iterable) runningAppProcesses);
        ArrayList arrayList = new ArrayList();
        Iterator it = iterableAsIterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            // Processes with another uid are skipped. For example, with uid 10123, only entries
            // whose uid is 10123 remain.
            if (((ActivityManager.RunningAppProcessInfo) next).uid == uid) {
                arrayList.add(next);
            }
        }
        // The capacity is the filtered list's size; 10 is used only when the input is not a
        // Collection.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it2.next();
            String processName = runningAppProcessInfo.processName;
            // The default flag is a name comparison, so every entry with the main process name
            // gets it. Two null names also count as a match.
            arrayList2.add(new ProcessDetails(processName, runningAppProcessInfo.pid, runningAppProcessInfo.importance, Objects.equals(runningAppProcessInfo.processName, defaultProcessName)));
        }
        return arrayList2;
    }

    public final ProcessDetails getCurrentProcess(Context context) {
        Object next;
        int pid = Process.myPid();
        Iterator it = getRunningProcesses(context).iterator();
        while (true) {
            if (!it.hasNext()) {
                // If the list ends without a pid match, next stays null and the fallback below is
                // used.
                next = null;
                break;
            }
            next = it.next();
            if (((ProcessDetails) next).getPid() == pid) {
                break;
            }
        }
        ProcessDetails processDetails = (ProcessDetails) next;
        // The fallback covers a pid that is not listed, for example when the service was missing
        // and the list is empty. It always has importance 0 and isDefaultProcess false, even when
        // the name matches.
        return processDetails == null ? createDetails(getProcessName(), pid, 0, false) : processDetails;
    }

    /**
     * Name source by API level: 33 and up use Process.myProcessName, 28 to 32 use
     * Application.getProcessName when non-null, otherwise ProcessUtils.getMyProcessName(). Below 33 the result is never
     * null, because a null fallback becomes "".
     */
    public final String getProcessName() {
        if (Build.VERSION.SDK_INT >= 33) {
            String strMyProcessName = Process.myProcessName();
            return strMyProcessName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (processName != null) {
                return processName;
            }
        }
        // Fallback for older platforms or when no name was reported
        String fallbackName = ProcessUtils.getMyProcessName();
        return fallbackName == null ? "" : fallbackName;
    }

}
