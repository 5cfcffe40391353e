/*
 * Mutable record for one moon phase event: its time, a more exact time, the phase type, phase
 * value and illumination, links to the neighbouring phases, and a selection flag. Records can be
 * chained through nextPhase and previousPhase, and the setters can relink them after construction.
 * Identity rests on time alone: equals and hashCode read only that field, so two records with the
 * same time are equal whatever their phase or illumination.
 */
package app.weather.model;

import moonphase.MoonPhaseCalculator.MoonPhaseType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoonPhaseData {
    private long time;
    private long timeExactly;
    private MoonPhaseType phaseName;
    private final double phaseValue;
    private final double illumination;
    private MoonPhaseData nextPhase;
    private MoonPhaseData previousPhase;
    private boolean isSelected;

    public MoonPhaseData(long time, long timeExactly, MoonPhaseType phaseName, double phaseValue, double illumination, MoonPhaseData nextPhase, MoonPhaseData previousPhase, boolean isSelected) {
        this.time = time;
        this.timeExactly = timeExactly;
        this.phaseName = phaseName;
        this.phaseValue = phaseValue;
        this.illumination = illumination;
        this.nextPhase = nextPhase;
        this.previousPhase = previousPhase;
        this.isSelected = isSelected;
    }

    /**
     * Starts the record unlinked and unselected; setNextPhase and setPreviousPhase can link it
     * afterwards.
     */
    public MoonPhaseData(long time, long timeExactly, MoonPhaseType phaseName, double phaseValue, double illumination) {
        this(time, timeExactly, phaseName, phaseValue, illumination, null, null, false);
    }

    // Bits of mask select which arguments fall back to their defaults.
    public MoonPhaseData(long time, long timeExactly, MoonPhaseType phaseName, double phaseValue, double illumination, MoonPhaseData nextPhase, MoonPhaseData previousPhase, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        // The defaults are -1 for both times, -1.0 for phase value and illumination, null for the
        // phase type and both links, and false for the flag. For example, mask 3 replaces only
        // time and timeExactly with -1 and keeps the other six arguments.
        this((mask & 1) != 0 ? -1L : time, (mask & 2) != 0 ? -1L : timeExactly, (mask & 4) != 0 ? null : phaseName, (mask & 8) != 0 ? -1.0d : phaseValue, (mask & 16) != 0 ? -1.0d : illumination, (mask & 32) != 0 ? null : nextPhase, (mask & 64) != 0 ? null : previousPhase, (mask & 128) != 0 ? false : isSelected);
    }

    public final MoonPhaseData getPreviousPhase() {
        return this.previousPhase;
    }

    public final void setPreviousPhase(MoonPhaseData moonPhaseData) {
        this.previousPhase = moonPhaseData;
    }

    public final MoonPhaseData getNextPhase() {
        return this.nextPhase;
    }

    public final void setNextPhase(MoonPhaseData moonPhaseData) {
        this.nextPhase = moonPhaseData;
    }

    public final MoonPhaseType getPhaseName() {
        return this.phaseName;
    }

    public final void setPhaseName(MoonPhaseType moonPhaseType) {
        this.phaseName = moonPhaseType;
    }

    public final double getIllumination() {
        return this.illumination;
    }

    public final double getPhaseValue() {
        return this.phaseValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MoonPhaseData) {
            // Compares only time and ignores phaseName, illumination and the links, which keeps it
            // consistent with hashCode.
            return this.time == ((MoonPhaseData) other).time;
        }
        return false;
    }

    public final long getTime() {
        return this.time;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.time);
    }

    public final void setSelected(boolean z) {
        this.isSelected = z;
    }

    public final void setTime(long j) {
        this.time = j;
    }

    public final long getTimeExactly() {
        return this.timeExactly;
    }

    public final void setTimeExactly(long j) {
        this.timeExactly = j;
    }

    @Override
    public String toString() {
        // Prints each neighbour by its time only. Printing neighbours in full would recurse
        // without end through a pair whose next and previous links point at each other.
        return "MoonPhaseData(time=" + this.time + ", timeExactly=" + this.timeExactly + ", phaseName=" + this.phaseName + ", phaseValue=" + this.phaseValue + ", illumination=" + this.illumination + ", nextPhase=" + (this.nextPhase == null ? null : this.nextPhase.time) + ", previousPhase=" + (this.previousPhase == null ? null : this.previousPhase.time) + ", isSelected=" + this.isSelected + ')';
    }

    public MoonPhaseData() {
        // Mask 255 sets all eight low bits, so every argument passed here is discarded. time and
        // timeExactly become -1, phaseValue and illumination become -1.0, the type and links
        // become null, and isSelected becomes false.
        this(0L, 0L, (MoonPhaseType) null, 0.0d, 0.0d, (MoonPhaseData) null, (MoonPhaseData) null, false, 255, (DefaultConstructorMarker) null);
    }
}
