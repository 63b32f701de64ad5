/*
 * Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, served only by JitPack).
 */
package com.github.mikephil.charting.components;

/**
 * The vertical value axis on the chart's left.
 */
public class YAxis extends AxisBase {
}
