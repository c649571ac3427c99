// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): answer of a transit route search.
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends RouteResult {

    MKTransitRouteResult(MKPlanNode start, MKPlanNode end) {
        super(start, end);
    }
}
