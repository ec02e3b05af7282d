// Stand-in for the framework the drivers are written against: a span of time, equal by value.
package com.ur.polyscope.valueobjects;

public final class Time {
    public enum Unit { SECONDS }

    private final double value;
    private final Unit unit;

    private Time(double value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public static Time from(double value, Unit unit) {
        return new Time(value, unit);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Time && ((Time) other).value == value && ((Time) other).unit == unit;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(value).hashCode() * 31 + unit.hashCode();
    }

    @Override
    public String toString() {
        return value + " " + unit;
    }
}
