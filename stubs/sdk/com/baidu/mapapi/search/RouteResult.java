// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): what the three route results share; one plan, whose
// route runs from the start node's point to the end node's point.
package com.baidu.mapapi.search;

import java.util.Collections;
import java.util.List;

abstract class RouteResult {

    private final MKPlanNode start;
    private final List<MKRoutePlan> plans;

    RouteResult(MKPlanNode start, MKPlanNode end) {
        this.start = start;
        plans = Collections.singletonList(new MKRoutePlan(new MKRoute(start.pt, end.pt)));
    }

    public MKPlanNode getStart() {
        return start;
    }

    public MKRoutePlan getPlan(int index) {
        return plans.get(index);
    }
}
