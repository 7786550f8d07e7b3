// Stand-in for Tencent Navigation SDK's TencentRouteSearchCallback (com.tencent.map.navi, library
// not served).
package com.tencent.map.navi;

import com.tencent.map.navi.data.CalcRouteResult;
import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

public interface TencentRouteSearchCallback {
    void onCalcRouteSuccess(CalcRouteResult result);

    void onCalcRouteFailure(CalcRouteResult result);

    void onRouteSearchFailure(int errorCode, String errorMessage);

    void onRouteSearchSuccess(ArrayList<RouteData> routes);
}
