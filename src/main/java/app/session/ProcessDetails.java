/*
 * A value holder for one running process: its name, its pid, its importance, and whether it
 * carries the application's main process name. equals, hashCode and toString all use every one of
 * the four fields. Two instances with equal values therefore behave as the same key in sets and
 * maps.
 */
package app.session;

import java.util.Objects;

public final class ProcessDetails {

    private final String processName;
    private final int pid;
    private final int importance;
    private final boolean isDefaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public final int getImportance() {
        return importance;
    }

    public final int getPid() {
        return pid;
    }

    public final String getProcessName() {
        return processName;
    }

    public final boolean isDefaultProcess() {
        return isDefaultProcess;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails processDetails = (ProcessDetails) other;
        // Compares names with Objects.equals, so two null names count as equal. The other three
        // fields are compared by value.
        if (!Objects.equals(this.processName, processDetails.processName) || this.pid != processDetails.pid || this.importance != processDetails.importance || this.isDefaultProcess != processDetails.isDefaultProcess) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields together with multiplier 31 and counts the boolean as 1 or 0. For
        // example, a name hash h, pid 5, importance 100 and true give ((h*31+5)*31+100)*31+1. This
        // calls processName.hashCode(), so the name must be non-null here.
        int result = ((((this.processName.hashCode() * 31) + this.pid) * 31) + this.importance) * 31;
        return result + (this.isDefaultProcess ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ')';
    }
}
