// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): answer of a driving route search.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends RouteResult {

    MKDrivingRouteResult(MKPlanNode start, MKPlanNode end) {
        super(start, end);
    }
}
