package me.norremex.hedgehogclient.modules.settings;

import java.math.BigDecimal;

public class NumberSetting extends Setting {
    private final double min, max, increment;
    private double value;

    /**
     * The starting value goes through setValue, so it is clamped and snapped like any other.
     */
    public NumberSetting(String name, double min, double max, double increment, double value) {
        super(name);
        this.min = min;
        this.max = max;
        this.increment = increment;
        setValue(value);
    }

    public double getValue() {
        return value;
    }

    public float getValueFloat() {
        return (float) value;
    }

    /**
     * Snaps to the nearest multiple of the increment, then clamps to min..max. The multiple is
     * computed in decimal, so a 0.01 step gives 1.23 rather than 1.2300000000000002.
     */
    public void setValue(double value) {
        double snapped = BigDecimal.valueOf(increment).multiply(BigDecimal.valueOf(Math.round(value / increment))).doubleValue();
        this.value = Math.max(min, Math.min(max, snapped));
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
