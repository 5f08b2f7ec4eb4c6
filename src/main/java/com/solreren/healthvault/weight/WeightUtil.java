package com.solreren.healthvault.weight;

public final class WeightUtil {

    public static final WeightUtil INSTANCE = new WeightUtil();

    private WeightUtil() {}

    /**
     * Compute BMI where height is given in cm and weight in tenths of a kilogram.
     * Returns null when either value is missing or not positive.
     */
    public final Double calculateBmi(Double heightCm, Double weightKg) {
        if (heightCm == null || weightKg == null) return null;
        // The negated comparison also rejects NaN, because NaN > 0 is false.
        if (!(heightCm > 0) || !(weightKg > 0)) return null;

        // Example: 170 cm gives 28900 / 10000 = 2.89 m², weight 700 gives 70 kg, so BMI is about
        // 24.2.
        double heightMeters = (heightCm * heightCm) / 10000; // convert cm^2 to m^2
        double kg = weightKg / 10; // convert kg*10 to kg
        return kg / heightMeters;
    }
}
