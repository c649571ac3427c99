// Stand-in for the Baidu map SDK (com.baidu.mapapi.search): answer of a reverse geocode.
package com.baidu.mapapi.search;

public class MKAddrInfo {

    public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
}
