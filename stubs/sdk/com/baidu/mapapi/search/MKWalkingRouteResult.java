// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): answer of a walking route search.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends RouteResult {

    MKWalkingRouteResult(MKPlanNode start, MKPlanNode end) {
        super(start, end);
    }
}
