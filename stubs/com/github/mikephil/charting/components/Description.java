// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served here); the stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
