// Stand-in for Tencent Navigation SDK's CalcRouteResult (com.tencent.map.navi.data, library not
// served): the outcome of a car route calculation, which this stand-in never makes (the app only
// prints it).
package com.tencent.map.navi.data;

public class CalcRouteResult {
}
