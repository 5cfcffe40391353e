/*
 * Builds Crashlytics ProcessDetails records that describe the app's running processes.
 * getSameUidProcesses asks ActivityManager for running processes, keeps those with the
 * application's uid, and maps each to a record. A record is flagged as the default process when
 * its name equals the application's processName. getCurrentProcess searches that list for this
 * process's pid; when the pid is not found, it builds a fallback record from getProcessName with
 * importance 0 and the default flag off. The Intrinsics checks throw when a non-null parameter is
 * null, and all callers share the single INSTANCE.
 */
package app.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProcessInfoHelper {

    public static final ProcessInfoHelper INSTANCE = new ProcessInfoHelper();

    private ProcessInfoHelper() {}

    private String getProcessName() {
        // API 33 and up asks Process directly, API 28 to 32 uses Application.getProcessName with
        // null mapped to "", and older versions always give "".
        int sdk = Build.VERSION.SDK_INT;
        String processName;
        if (sdk >= 33) {
            processName = android.os.Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(processName, "{\n      Process.myProcessName()\n    }");
        } else if (sdk >= 28) {
            processName = Application.getProcessName();
            if (processName == null) {
                processName = "";
            }
        } else {
            processName = "";
        }
        return processName;
    }

    /**
     * Records built this way are never flagged as the default process.
     */
    public final CrashlyticsReport.Session.Event.Application.ProcessDetails createProcessInfo(String processName, int processId, int importance) {
        Intrinsics.checkNotNullParameter(processName, "processName");
        return buildProcessInfo(processName, processId, importance, false);
    }

    public final CrashlyticsReport.Session.Event.Application.ProcessDetails buildProcessInfo(String processName, int processId, int importance, boolean isDefaultProcess) {
        Intrinsics.checkNotNullParameter(processName, "processName");
        CrashlyticsReport.Session.Event.Application.ProcessDetails build = CrashlyticsReport.Session.Event.Application.ProcessDetails.builder().setProcessName(processName).setPid(processId).setImportance(importance).setDefaultProcess(isDefaultProcess).build();
        Intrinsics.checkNotNullExpressionValue(build, "builder()\n      .setProc\u2026ltProcess)\n      .build()");
        return build;
    }

    public final List<CrashlyticsReport.Session.Event.Application.ProcessDetails> getSameUidProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int currentUid = context.getApplicationInfo().uid;
        String currentProcessName = context.getApplicationInfo().processName;
        ActivityManager activityManager = null;
        // The instanceof check leaves activityManager null when the service is missing or of
        // another type, which yields an empty result.
        Object systemService = context.getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }

        List<ActivityManager.RunningAppProcessInfo> running = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // A null process list becomes empty, and null entries are dropped before the uid filter.
        Iterable<?> processes = (Iterable<?>) CollectionsKt.filterNotNull((Iterable<?>) (running != null ? running : CollectionsKt.emptyList()));
        List<ActivityManager.RunningAppProcessInfo> sameUidProcesses = new ArrayList<>();
        for (Object element : processes) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) element;
            if (info.uid == currentUid) {
                sameUidProcesses.add(info);
            }
        }

        // collectionSizeOrDefault returns the list size here, so the result is presized to the
        // number of matching processes.
        List<CrashlyticsReport.Session.Event.Application.ProcessDetails> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10));
        for (ActivityManager.RunningAppProcessInfo info : sameUidProcesses) {
            // The default flag is set only on an exact name match; for example, with application
            // processName "app", the process "app" is flagged and "app:worker" is not.
            CrashlyticsReport.Session.Event.Application.ProcessDetails build = CrashlyticsReport.Session.Event.Application.ProcessDetails.builder().setProcessName(info.processName).setPid(info.pid).setImportance(info.importance).setDefaultProcess(Intrinsics.areEqual(info.processName, currentProcessName)).build();
            result.add(build);
        }

        return result;
    }

    public final CrashlyticsReport.Session.Event.Application.ProcessDetails getCurrentProcess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int currentPid = android.os.Process.myPid();
        List<CrashlyticsReport.Session.Event.Application.ProcessDetails> processList = getSameUidProcesses(context);

        Object element;
        Iterator<CrashlyticsReport.Session.Event.Application.ProcessDetails> iterator = processList.iterator();
        // A linear search that stops at the first record with this pid and leaves element null
        // when none matches.
        while (true) {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            CrashlyticsReport.Session.Event.Application.ProcessDetails details = (CrashlyticsReport.Session.Event.Application.ProcessDetails) element;
            if (details.getPid() == currentPid) {
                break;
            }
        }

        CrashlyticsReport.Session.Event.Application.ProcessDetails process = (CrashlyticsReport.Session.Event.Application.ProcessDetails) element;
        // A missing pid falls back to a record with importance 0 that is not flagged as the
        // default process.
        return process == null ? buildProcessInfo(getProcessName(), currentPid, 0, false) : process;
    }
}
