/*
 * Holds the integer ids that data-binding code uses to refer to layout variables. Each name maps
 * to one int. The values follow no name order, so code should use these constants rather than the
 * literal numbers.
 */
package com.solreren.healthvault;

/**
 * Data-binding variable ids of the healthvault layouts (generated form; ids shared with the other modules' BR where a name repeats).
 */
public abstract class BR {
  /**
   * 0 is the id data binding treats as every property. notifyPropertyChanged(BR._all) refreshes
   * all bound expressions at once.
   */
  public static final int _all = 0;

  public static final int answered = 117;

  public static final int b = 118;

  public static final int bmi = 119;

  public static final int bmiCategory = 120;

  public static final int callBack = 121;

  public static final int clickListener = 5;

  public static final int data = 3;

  /**
   * Ids need not be contiguous: this one and refreshing, selected and weekModel sit well above the
   * 115 to 138 run.
   */
  public static final int dayIndex = 212;

  public static final int eventHandler = 39;

  public static final int f = 122;

  public static final int formModel = 123;

  public static final int g = 124;

  public static final int healthVaultViewModel = 125;

  public static final int input = 126;

  public static final int listener = 14;

  public static final int model = 22;

  public static final int note = 127;

  public static final int position = 128;

  public static final int refreshing = 214;

  public static final int selected = 207;

  public static final int summary = 116;

  public static final int tooltipText = 129;

  public static final int unit = 130;

  public static final int updated = 131;

  public static final int valueChangeListener = 132;

  public static final int viewModel = 115;

  public static final int vitalsSummaryModel = 133;

  public static final int w = 134;

  public static final int weekModel = 213;

  public static final int weight = 135;

  public static final int weightModel = 136;

  public static final int year = 137;

  public static final int yearListener = 138;
}
